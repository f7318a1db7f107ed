/*
 * Checks that ICodeBook.valueOf finds an enum constant by name and builds a Codebook from its
 * name, description and code, using a two-constant enum.
 */
package club.pritetro.enums;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class ICodeBookTest {

    /**
     * Each constant carries a description and a code, returned through the two getters ICodeBook
     * declares.
     */
    enum Gender implements ICodeBook {
        MALE("男", "1"), FEMALE("女", "2");

        final String description;
        final String code;

        Gender(String description, String code) {
            this.description = description;
            this.code = code;
        }

        @Override
        public String getDescription() {
            return description;
        }

        @Override
        public String getCode() {
            return code;
        }
    }

    @Test
    void valueOfBuildsCodebookAndRejectsUnknownName() {
        Codebook codebook = ICodeBook.valueOf("FEMALE", Gender.class).build();
        assertEquals("FEMALE", codebook.getName());
        assertEquals("女", codebook.getDescription());
        assertEquals("2", codebook.getCode());
        // An unknown constant name must throw IllegalArgumentException rather than give back a
        // builder.
        assertThrows(IllegalArgumentException.class, () -> ICodeBook.valueOf("OTHER", Gender.class));
    }
}
