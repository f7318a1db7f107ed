package club.pritetro.jsr380.group;

/**
 * 
 * @ClassName: Insert
 * @Description: 插入时检查
 */
public interface Insert {

}
