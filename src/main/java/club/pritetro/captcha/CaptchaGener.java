package club.pritetro.captcha;

/**
 * Length and alphabet are left to each implementation.
 */
public interface CaptchaGener {

    /**
     * 生成一个验证码
     *
     * @param randomBits 随机源
     *
     * @return 验证码
     */
    String gen(int randomBits);
}
