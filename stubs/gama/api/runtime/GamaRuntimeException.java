// Stand-in for the host platform's API: the error that the host reports for bad input to an operator.
package gama.api.runtime;

public class GamaRuntimeException extends RuntimeException {

	public GamaRuntimeException (String message) { super(message); }
}
