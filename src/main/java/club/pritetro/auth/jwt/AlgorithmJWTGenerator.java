/*
 * Creates and checks JWTs with the auth0 library, using one configurable Algorithm for both
 * signing and verifying. Each token it issues carries the subject, the caller's claims, the
 * issuer, issued-at and not-before set to now, and an expiry of term units from now. verify checks
 * the signature and the time claims. subject and claim decode without verifying, so
 * verifiedSubject is the method that combines both steps.
 */
package club.pritetro.auth.jwt;

import com.auth0.jwt.JWT;
import com.auth0.jwt.JWTCreator;
import com.auth0.jwt.JWTVerifier;
import com.auth0.jwt.algorithms.Algorithm;
import com.auth0.jwt.exceptions.JWTVerificationException;
import com.auth0.jwt.interfaces.Claim;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import lombok.AllArgsConstructor;
import lombok.Builder.Default;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.SuperBuilder;

import org.nutz.lang.Strings;
import org.nutz.lang.Times;
import org.nutz.lang.util.NutMap;

@Data
@SuperBuilder
@NoArgsConstructor
@AllArgsConstructor
public class AlgorithmJWTGenerator implements JWTGenerator {


    /**
     * A token lives for term units; the defaults add 1 day, that is 86,400,000 ms, to the current
     * time.
     */
    @Default
    private long term = 1;
    @Default
    private TimeUnit unit = TimeUnit.DAYS;
    /**
     * Written into every token, but verify does not require it.
     */
    @Default
    private String issuer = "club.pritetro";
    @Default
    private Algorithm algorithm = Algorithm.HMAC256("<jwt-secret>");

    @Override
    public String token(String subject, Map<String, ?> claims) {
        return JWT.create()
                .withSubject(subject)
                .withPayload(claims)
                .withExpiresAt(Times.D(System.currentTimeMillis() + unit.toMillis(term)))
                .withIssuedAt(Times.now())
                .withIssuer(issuer)
                .withNotBefore(Times.now())
                .sign(algorithm);
    }

    @Override
    public String token(String subject) {
        // Delegates with an empty claim map, so the payload holds only the standard claims.
        return token(subject, NutMap.NEW());
    }

    @Override
    public String token(String subject, Map<String, ?> claims, String jti, String kid) {
        final JWTCreator.Builder builder = JWT.create()
                .withSubject(subject)
                .withPayload(claims)
                .withExpiresAt(Times.D(System.currentTimeMillis() + unit.toMillis(term)))
                .withIssuedAt(Times.now())
                .withIssuer(issuer)
                .withNotBefore(Times.now());
        // A blank or null jti or kid is left out instead of being written as an empty value.
        if (Strings.isNotBlank(jti)) {
            builder.withJWTId(jti);
        }
        if (Strings.isNotBlank(kid)) {
            builder.withKeyId(kid);
        }
        return builder.sign(algorithm);
    }

    @Override
    public boolean verify(String token) {
        // Checks the signature and the expiry, not-before and issued-at times. Any
        // JWTVerificationException, including one for a malformed token, gives false.
        final JWTVerifier verifier = JWT.require(algorithm).build();
        try {
            verifier.verify(token);
        } catch (JWTVerificationException ex) {
            return false;
        }
        return true;
    }

    @Override
    public String subject(String token) {
        // Decodes without checking the signature or the expiry.
        return JWT.decode(token).getSubject();
    }

    @Override
    public String verifiedSubject(String token) {
        // Gives the subject only after the token verifies, and null otherwise.
        if (verify(token)) {
            return subject(token);
        }
        return null;
    }

    @Override
    public Claim claim(String token, String name) {
        // Like subject(), this decodes the token without verifying it.
        return JWT.decode(token).getClaim(name);
    }
}
