/*
 * Exercises the JWT generator's round trip: a token from the default-built generator verifies back
 * to its subject and claims, while tokens signed with another key, already expired, null or
 * malformed give null rather than an exception. It also checks that the optional token id and key
 * id are written only when given non-blank.
 */
package club.pritetro.auth.jwt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;
import com.auth0.jwt.interfaces.DecodedJWT;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class AlgorithmJWTGeneratorTest {

    final JWTGenerator generator = new AlgorithmJWTGenerator();

    @Test
    void verifiedTokenGivesBackSubjectAndClaim() {
        String token = generator.token("alice", Map.of("role", "admin"));
        assertEquals("alice", generator.verifiedSubject(token));
        assertEquals("admin", generator.claim(token, "role").asString());
    }

    @Test
    void tokenThatFailsVerificationGivesNoSubject() {
        // Signed with a different HMAC secret, so the default generator's signature check fails.
        String foreign = AlgorithmJWTGenerator.builder().algorithm(Algorithm.HMAC256("other")).build().token("alice");
        // A term of minus one minute makes the token already expired when issued.
        String expired = AlgorithmJWTGenerator.builder().term(-1).unit(TimeUnit.MINUTES).build().token("alice");
        assertNull(generator.verifiedSubject(foreign));
        assertNull(generator.verifiedSubject(expired));
        assertNull(generator.verifiedSubject(null));
        assertNull(generator.verifiedSubject("not-a-token"));
    }

    @Test
    void jtiAndKidAreKeptOnlyWhenGiven() {
        DecodedJWT given = JWT.decode(generator.token("alice", Map.of(), "id-1", "key-1"));
        // A blank id and a null key id are both left out, so decoding shows neither.
        DecodedJWT blank = JWT.decode(generator.token("alice", Map.of(), " ", null));
        assertEquals("id-1", given.getId());
        assertEquals("key-1", given.getKeyId());
        assertNull(blank.getId());
        assertNull(blank.getKeyId());
    }
}
