package club.pritetro.jsr380.group;

/**
 * 
 * @ClassName: Query 
 * @Description: 查询时检查
 */
public interface Query {

}
