/*
 * Spring application event that carries an Exception as both its source and the payload that
 * getException returns to listeners.
 */
package club.pritetro.hanlder.event;

import org.springframework.context.ApplicationEvent;

/**
 * Description: 异常事件<br>
 */

public class ExceptionEvent extends ApplicationEvent {

	Exception e;

	private static final long serialVersionUID = 1L;

	public ExceptionEvent(Exception e) {
		// ApplicationEvent rejects a null source, so e must be non-null.
		super(e);
		this.e = e;
	}

	public static ExceptionEvent build(Exception e) {
		return new ExceptionEvent(e);
	}

	public Exception getException() {
		return e;
	}
}
