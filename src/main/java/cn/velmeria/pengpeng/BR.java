/*
 * Maps each bindable name to a fixed int identifier, so code can refer to a property by number
 * rather than by string. The values run without gaps from 0 to 56, one per constant, in
 * case-sensitive name order, so the capitalised names come before the lower-case ones.
 */
package cn.velmeria.pengpeng;

/**
 * Holds only static constants. Any caller that looks a name up by number relies on no two names
 * sharing a value, and the 57 constants here are all distinct.
 */
public class BR {
  /**
   * Zero is taken by _all and by no named property, so the named identifiers start at 1 with
   * MusicShare.
   */
  public static final int _all = 0;

  public static final int MusicShare = 1;

  public static final int RoomAvatar = 2;

  public static final int RoomTitle = 3;

  public static final int RoomTitleData = 4;

  public static final int age = 5;

  public static final int avatarUri = 6;

  public static final int balanceMoney = 7;

  public static final int balanceMoneyUnit = 8;

  public static final int balanceViewModel = 9;

  public static final int bankName = 10;

  public static final int blinkbox = 11;

  public static final int btnText = 12;

  public static final int decimalFormat = 13;

  public static final int doll = 14;

  public static final int emptyNoticeText = 15;

  public static final int entity = 16;

  public static final int expiration = 17;

  public static final int expirationTomorrow = 18;

  public static final int gender = 19;

  public static final int goldText = 20;

  public static final int groupTitle = 21;

  public static final int hasVideo = 22;

  public static final int info = 23;

  public static final int isDouble = 24;

  public static final int isDynamicBubble = 25;

  public static final int isExchangeable = 26;

  public static final int isFirstWithDraw = 27;

  public static final int isLoadingSelected = 28;

  public static final int isPublished = 29;

  public static final int isSelected = 30;

  public static final int isSuccess = 31;

  public static final int isVisible = 32;

  public static final int item = 33;

  public static final int locale = 34;

  public static final int masterFamilyRank = 35;

  public static final int memo = 36;

  public static final int message = 37;

  public static final int metadata = 38;

  public static final int model = 39;

  public static final int moneyDetail = 40;

  public static final int moneyUnit = 41;

  public static final int myGroup = 42;

  public static final int myMasterId = 43;

  public static final int nameFormatResId = 44;

  public static final int payOption = 45;

  public static final int privilege = 46;

  public static final int showType = 47;

  public static final int textTitle = 48;

  public static final int top = 49;

  public static final int typeName = 50;

  public static final int usableOrnament = 51;

  public static final int userStuffViewModel = 52;

  public static final int viewModel = 53;

  /**
   * viewModel (53) and viewmodel (54) differ only in letter case but are separate identifiers, so
   * a caller must use the exact spelling; mixing them up addresses a different property without
   * any error.
   */
  public static final int viewmodel = 54;

  public static final int vipBean = 55;

  public static final int vipViewModel = 56;
}
