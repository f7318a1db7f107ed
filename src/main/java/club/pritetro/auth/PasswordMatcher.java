/*
 * Encodes passwords and checks a raw password against a stored encoded one.
 */
package club.pritetro.auth;

/**
 * <pre>
 * PasswordMatcher
 * 密码匹配器
 * </pre>
 */
public interface PasswordMatcher {

    String encode(String rawPassword);

    boolean match(String rawPassword, String encodedPassword);

}
