/*
 * Stand-in for the Rajawali 3D engine (package rajawali, v0.x): the base of the model parsers.
 */
package rajawali.parser;

import rajawali.BaseObject3D;

public abstract class AParser {
	protected BaseObject3D mRootObject = new BaseObject3D();

	public abstract AParser parse() throws ParsingException;

	public BaseObject3D getParsedObject() {
		return mRootObject;
	}

	public static class ParsingException extends Exception {
		public ParsingException(String message) {
			super(message);
		}
	}
}
