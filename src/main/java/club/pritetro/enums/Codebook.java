package club.pritetro.enums;

import lombok.Builder;
import lombok.Data;

/**
 * 码表项, built from an ICodeBook.
 */
@Data
@Builder
public class Codebook {

    String name;

    String description;

    String code;
}
