package syvilin.racewithmoto;

import rajawali.RajawaliActivity;

public class RaceWithMoto extends RajawaliActivity {
}
