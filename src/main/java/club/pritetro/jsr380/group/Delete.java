package club.pritetro.jsr380.group;

/**
 * 
 * @ClassName: Delete
 * @Description: 删除时检查
 */
public interface Delete {

}
