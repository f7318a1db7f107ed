/*
 * Abstract listener that turns each published ExceptionEvent into an ExceptionWrapper and passes
 * it to the subclass's handleException. The wrapper holds the exception class name, the full
 * printed stack trace, the message and an HTTP status code chosen by exception type, so subclasses
 * only format and deliver it.
 */
package club.pritetro.hanlder.event;

import club.pritetro.auth.AuthException;

import jakarta.validation.ValidationException;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.springframework.context.ApplicationListener;
import org.springframework.http.HttpStatus;
import org.springframework.web.bind.MethodArgumentNotValidException;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Description:事件监听接口<br>
 */

public abstract class ExceptionEventListener implements ApplicationListener<ExceptionEvent> {

	@Override
	public void onApplicationEvent(ExceptionEvent event) {
		handleException(ExceptionWrapper.from(event.getException()));
	}

	public abstract void handleException(ExceptionWrapper e);

	@Data
	@AllArgsConstructor
	@NoArgsConstructor
	@Builder
	public static class ExceptionWrapper {
		String type;
		String stackTrace;
		int code;
		String message;

		public static ExceptionWrapper from(Exception e) {
			StringWriter sw = new StringWriter();
			PrintWriter  pw = new PrintWriter(sw);
			e.printStackTrace(pw);
			// Starts at 500, AuthException gives 403, and ValidationException or
			// MethodArgumentNotValidException gives 400. The checks run in sequence, so a type
			// matching both ends at 400.
			int code = HttpStatus.INTERNAL_SERVER_ERROR.value();
			if (e instanceof AuthException) {
				code = HttpStatus.FORBIDDEN.value();
			}
			if (e instanceof ValidationException || e instanceof MethodArgumentNotValidException) {
				code = HttpStatus.BAD_REQUEST.value();
			}
			return ExceptionWrapper.builder().type(e.getClass().getName()).stackTrace(sw.toString()).message(e.getMessage()).code(code).build();
		}
	}
}
