package club.pritetro.auth;

/**
 * <pre>
 * UserDetailService
 * 用户细节服务
 * </pre>
 */
public interface UserDetailService {

    /**
     * 获得用户
     *
     * @param name the name
     * @return the auth user
     */
    AuthUser userByName(String name);

}
