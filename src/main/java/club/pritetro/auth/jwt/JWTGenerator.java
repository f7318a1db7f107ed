/*
 * Contract for issuing JWTs for a subject, with optional claims, JWT id and key id, and for
 * verifying them and reading their subject or a named claim.
 */
package club.pritetro.auth.jwt;

import com.auth0.jwt.interfaces.Claim;

import java.util.Map;

/**
 * <pre>
 * JWTGenerator
 * JWT 生成器
 * - 定义了对JWT的基本处理方法
 * </pre>
 */
public interface JWTGenerator {

    String token(String subject, Map<String, ?> claims);

    String token(String subject);

    String token(String subject, Map<String, ?> claims, String jti, String kid);

    boolean verify(String token);

    String subject(String token);

    String verifiedSubject(String token);

    Claim claim(String token, String name);

}
