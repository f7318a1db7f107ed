package club.pritetro.jsr380.group;

/**
 * 
 * @ClassName: Update 
 * @Description: 更新时检查
 */
public interface Update {

}
