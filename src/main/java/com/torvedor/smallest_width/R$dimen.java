/*
 * Holds 74 mutable static int fields named by letter: each lowercase-named letter from A to V has
 * a plain field and a 0-suffixed partner, while lowercase W to Z and uppercase A to Z have only a
 * plain field. None is final, so any code may reassign a value at runtime and later readers see
 * the change.
 */
package com.torvedor.smallest_width;

public final class R$dimen {
    /**
     * The 0-suffixed fields rise strictly in declaration order, from LowerA0 at 0x7f070197 to
     * LowerV0 at 0x7f0704cd, and each one is above the largest plain value, UpperZ at 0x7f070196.
     */
    public static int dimenResLowerA0 = 0x7f070197;
    /**
     * Across all plain fields, from dimenResLowerA down to dimenResUpperZ, values rise strictly in
     * declaration order; for example LowerA 0x7f0700df is below LowerB 0x7f0700e0.
     */
    public static int dimenResLowerA  = 0x7f0700df;
    public static int dimenResLowerB0 = 0x7f070198;
    public static int dimenResLowerB  = 0x7f0700e0;
    public static int dimenResLowerC0 = 0x7f07019b;
    public static int dimenResLowerC  = 0x7f0700e1;
    public static int dimenResLowerD0 = 0x7f07019d;
    public static int dimenResLowerD  = 0x7f0700e8;
    public static int dimenResLowerE0 = 0x7f07019f;
    public static int dimenResLowerE  = 0x7f0700eb;
    public static int dimenResLowerF0 = 0x7f0701a0;
    public static int dimenResLowerF  = 0x7f0700ed;
    public static int dimenResLowerG0 = 0x7f0701a2;
    public static int dimenResLowerG  = 0x7f0700f4;
    public static int dimenResLowerH0 = 0x7f0701a3;
    public static int dimenResLowerH  = 0x7f0700f6;
    public static int dimenResLowerI0 = 0x7f0701a5;
    public static int dimenResLowerI  = 0x7f0700fa;
    public static int dimenResLowerJ0 = 0x7f0701ab;
    public static int dimenResLowerJ  = 0x7f0700fb;
    public static int dimenResLowerK0 = 0x7f0701af;
    public static int dimenResLowerK  = 0x7f070101;
    public static int dimenResLowerL0 = 0x7f0701b0;
    public static int dimenResLowerL  = 0x7f070107;
    public static int dimenResLowerM0 = 0x7f0701b7;
    public static int dimenResLowerM  = 0x7f070109;
    public static int dimenResLowerN0 = 0x7f0701ba;
    public static int dimenResLowerN  = 0x7f07010c;
    /**
     * From O0 onward the 0-suffixed values leave the short run that starts just above UpperZ; N0
     * is 0x7f0701ba but O0 is 0x7f0704af.
     */
    public static int dimenResLowerO0 = 0x7f0704af;
    public static int dimenResLowerO  = 0x7f07010d;
    public static int dimenResLowerP0 = 0x7f0704b1;
    public static int dimenResLowerP  = 0x7f070111;
    public static int dimenResLowerQ0 = 0x7f0704b3;
    public static int dimenResLowerQ  = 0x7f070112;
    public static int dimenResLowerR0 = 0x7f0704b5;
    public static int dimenResLowerR  = 0x7f070115;
    public static int dimenResLowerS0 = 0x7f0704b9;
    public static int dimenResLowerS  = 0x7f070118;
    public static int dimenResLowerT0 = 0x7f0704be;
    public static int dimenResLowerT  = 0x7f07011b;
    public static int dimenResLowerU0 = 0x7f0704cc;
    public static int dimenResLowerU  = 0x7f07011d;
    public static int dimenResLowerV0 = 0x7f0704cd;
    public static int dimenResLowerV  = 0x7f07012c;
    /**
     * From W on, and for all uppercase names, there is no 0-suffixed partner, so that suffix
     * exists only for lowercase A to V.
     */
    public static int dimenResLowerW  = 0x7f07012f;
    public static int dimenResLowerX  = 0x7f070132;
    public static int dimenResLowerY  = 0x7f070135;
    public static int dimenResLowerZ  = 0x7f07013d;
    /**
     * Uppercase fields continue the same rising sequence straight after LowerZ at 0x7f07013d,
     * starting at 0x7f070142.
     */
    public static int dimenResUpperA  = 0x7f070142;
    public static int dimenResUpperB  = 0x7f070145;
    public static int dimenResUpperC  = 0x7f070146;
    public static int dimenResUpperD  = 0x7f07014d;
    public static int dimenResUpperE  = 0x7f07014f;
    public static int dimenResUpperF  = 0x7f070153;
    public static int dimenResUpperG  = 0x7f07015c;
    public static int dimenResUpperH  = 0x7f07015f;
    public static int dimenResUpperI  = 0x7f070165;
    public static int dimenResUpperJ  = 0x7f070167;
    public static int dimenResUpperK  = 0x7f070169;
    public static int dimenResUpperL  = 0x7f07016a;
    public static int dimenResUpperM  = 0x7f07016b;
    public static int dimenResUpperN  = 0x7f070175;
    public static int dimenResUpperO  = 0x7f070177;
    public static int dimenResUpperP  = 0x7f07017b;
    public static int dimenResUpperQ  = 0x7f070183;
    public static int dimenResUpperR  = 0x7f070185;
    public static int dimenResUpperS  = 0x7f070188;
    public static int dimenResUpperT  = 0x7f07018c;
    public static int dimenResUpperU  = 0x7f07018d;
    public static int dimenResUpperV  = 0x7f07018e;
    public static int dimenResUpperW  = 0x7f070192;
    public static int dimenResUpperX  = 0x7f070193;
    public static int dimenResUpperY  = 0x7f070194;
    public static int dimenResUpperZ  = 0x7f070196;
}
