/*
 * Resolves the current user from the token that token() supplies, and issues a token at login.
 * userName verifies that token through the JWTGenerator and takes its subject; user looks that
 * name up through a Guava cache that loads from UserDetailService; roles and permissions read from
 * that user and fall back to empty lists. login does not use the cache: it checks the password
 * with PasswordMatcher and signs a token whose claims carry the user's roles and permissions.
 */
package club.pritetro.auth;

import club.pritetro.auth.jwt.JWTGenerator;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import javax.servlet.http.HttpServletRequest;

import org.nutz.lang.Lang;
import org.nutz.lang.util.NutMap;

/**
 * <pre>
 * DefaultAuthService
 * 默认
 * - 实现 {@link AuthService}
 * </pre>
 */
public class DefaultAuthService extends AbstractAuthService {

    private final JWTGenerator jwtGenerator;
    private final HttpServletRequest request;
    private final UserDetailService userDetailService;
    /**
     * Compares the raw password from the login form with the encoded one stored on the user.
     */
    private final PasswordMatcher passwordMatcher;

    /**
     * Returns an empty list when the token is missing or fails verification, or its user no longer exists.
     */
    @Override
    public List<String> roles() {
        if (user() == null) {
            return Lang.list();
        }
        return user().getRoles();
    }

    /**
     * Same fallback as roles(): an empty list when no user can be resolved from the token.
     */
    @Override
    public List<String> permissions() {
        if (user() == null) {
            return Lang.list();
        }
        return user().getPermissions();
    }

    /**
     * Keyed by user name. An entry is dropped 10 minutes after its last read, or evicted as the
     * cache nears 300 names, so a user read often keeps the roles and permissions it was first
     * loaded with until it goes idle.
     */
    LoadingCache<String, AuthUser> cache = CacheBuilder.newBuilder()
            .concurrencyLevel(8)
            .expireAfterAccess(10, TimeUnit.MINUTES)
            .initialCapacity(10)
            .maximumSize(300)
            .recordStats()
            .build(new CacheLoader<String, AuthUser>() {
                @Override
                public AuthUser load(String key) throws Exception {
                    // If this returns null, Guava throws InvalidCacheLoadException, which user()
                    // turns into a null user.
                    return userDetailService.userByName(key);
                }
            });

    @Override
    public AuthUser user() {
        String name = userName();
        // no verified token, so no user
        if (name == null) {
            return null;
        }
        try {
            return cache.get(name);
        } catch (CacheLoader.InvalidCacheLoadException e) {
            // the loader found no user by that name
            return null;
        } catch (ExecutionException e) {
            // A checked exception thrown by the loader is rethrown unchecked.
            throw Lang.wrapThrow(e);
        }
    }

    @Override
    public String userName() {
        // This is null when the token fails verification, and that null is what makes user()
        // return null.
        return jwtGenerator.verifiedSubject(token());
    }

    @Override
    public AuthUser login(LoginDto loginDto) {
        // Reads the user directly rather than through the cache above, so login compares against
        // the password the service returns now.
        AuthUser authUser = userDetailService.userByName(loginDto.getName());
        if (authUser == null) {
            throw Lang.makeThrow(AuthException.class, "用户 %s 不存在", loginDto.getName());
        }
        // Example: for a user whose roles are [admin], the token's subject is the user name and
        // its payload holds roles [admin] plus the permissions list.
        if (passwordMatcher.match(loginDto.getPassword(), authUser.getPassword())) {
            return authUser.setToken(jwtGenerator.token(authUser.getUserName(), NutMap.NEW().addv("roles", authUser.getRoles()).addv("permissions", authUser.getPermissions())));
        }
        // Reached only when the user exists but the password does not match.
        throw Lang.makeThrow(AuthException.class, "用户 %s 密码不正确", loginDto.getName());
    }

    @Override
    public HttpServletRequest getRequest() {
        return request;
    }

    public DefaultAuthService(final JWTGenerator jwtGenerator, final HttpServletRequest request, final UserDetailService userDetailService, final PasswordMatcher passwordMatcher) {
        this.jwtGenerator = jwtGenerator;
        this.request = request;
        this.userDetailService = userDetailService;
        this.passwordMatcher = passwordMatcher;
    }

}
