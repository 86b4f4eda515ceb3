// Stand-in for the app's server (see Main): a call that the server refuses, answered as
// {Code, ErrorDesc}. Code -1 tells the app that its session is unknown.
package stubserver;

final class Refusal extends RuntimeException {
	final int code;

	Refusal(int code, String message) {
		super(message);
		this.code = code;
	}

	/** The answer for a call the server turns down for a reason the user can act on. */
	static Refusal of(String message) {
		return new Refusal(1, message);
	}
}
