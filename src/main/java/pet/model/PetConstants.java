/*
 * Names the two owner kinds a pet can have: a single user (0) or a CP (1).
 */
package pet.model;

public class PetConstants {

    public static class PetOwerType {
        public static final int PET_USER = 0;       // 用户类型
        public static final int PET_CP = 1;         // CP类型
    }
}
