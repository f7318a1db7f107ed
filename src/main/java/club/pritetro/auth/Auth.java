/*
 * Runtime annotation for types and methods. It lists role or permission names in value, which is
 * empty by default, with Logical AND and AuthType PERMISSION as the defaults.
 */
package club.pritetro.auth;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Auth {

	Logical logical() default Logical.AND;

	String[] value() default {};

	AuthType type() default AuthType.PERMISSION;

	enum Logical {
		AND, OR
	}

	enum AuthType {
		ROLE, PERMISSION
	}
}
