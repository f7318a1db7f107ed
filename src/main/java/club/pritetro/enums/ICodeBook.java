/*
 * Contract for code-table enums: the enum supplies name, implementors supply description and code,
 * and build copies all three into a Codebook.
 */
package club.pritetro.enums;

/**
 * 通用码表接口
 */
public interface ICodeBook {

    String name();

    /**
     * 获取码表名称
     *
     * @return name
     */
    default String getName() {
        return name();
    }

    /**
     * 获取名称描述
     *
     * @return 名称描述
     */
    String getDescription();

    /**
     * 获取实际的值
     *
     * @return 实际的值
     */
    String getCode();


    static <E extends Enum<E>> ICodeBook valueOf(
            String name, Class<E> clazz) {
        // Throws IllegalArgumentException for an unknown name, and ClassCastException if the enum
        // does not implement ICodeBook.
        return (ICodeBook) Enum.valueOf(clazz, name);
    }

    default Codebook build() {
        return Codebook.builder().name(getName()).description(getDescription()).code(getCode()).build();
    }
}
