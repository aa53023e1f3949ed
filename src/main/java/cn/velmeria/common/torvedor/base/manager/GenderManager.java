/*
 * Classifies integer gender codes: only 1 and 2 are displayable, and 1 and 3 form one group while
 * any other code falls in the other.
 */
package cn.velmeria.common.torvedor.base.manager;

public class GenderManager {

	public static boolean canShowGender(int genderCode) {
		return genderCode == 1 || genderCode == 2;
	}

	public static int getGenderByGender(int gender) {
		if (gender == 1 || gender == 3)
			return 1;
		else
			return 2;
	}

	public static boolean isMail(int gender) {
		return gender == 1 || gender == 3;
	}
}
