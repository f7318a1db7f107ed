package club.pritetro.auth;

/**
 * 认证异常; reported with code 403 by ExceptionEventListener.
 */
public class AuthException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public AuthException(String message) {
		super(message);
	}
}
