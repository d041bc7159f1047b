package syvilin.racewithmoto;

import rajawali.RajawaliActivity;

public class GameScreen extends RajawaliActivity {
}
