/*
 * Plain chainable data holder pairing a user's credentials with roles, permissions and a token.
 */
package club.pritetro.auth;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 认证用户
 */
@Data
@Accessors(chain = true)
public class AuthUser {

    String userName;

    String password;

    List<String> roles;

    List<String> permissions;

    String token;
}
