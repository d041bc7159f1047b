/*
 * Stand-in for the Rajawali 3D engine (package rajawali, v0.x): the OBJ parser, kept only so that
 * GameWorld3D.serialExport compiles. No OBJ source is given to it anywhere, so parse refuses.
 */
package rajawali.parser;

public class ObjParser extends AParser {
	public AParser parse() throws ParsingException {
		throw new ParsingException("no OBJ source");
	}
}
