/*
 * Holds integer position constants and integer arrays in public, non-final static fields, so any
 * code can read or replace them, and array elements can be changed in place. There are two groups
 * of index names: upper-letter indices running from 4 to 30, and lower-letter indices that restart
 * at 0. Entries in every attrSet array appear in ascending order.
 */
package torvedor.base;

/** @noinspection unused*/
public final class R$styleable {
    /**
     * Indices A through O rise by one from 4 to 18, then the sequence jumps to 20 at P, so no
     * field holds 19.
     */
    public static int attrIndexA = 4;
    public static int attrIndexB = 5;
    public static int attrIndexC = 6;
    public static int attrIndexD = 7;
    public static int attrIndexE = 8;
    public static int attrIndexF = 9;
    public static int attrIndexG = 10;
    public static int attrIndexH = 11;
    public static int attrIndexI = 12;
    public static int attrIndexJ = 13;
    public static int attrIndexK = 14;
    public static int attrIndexL = 15;
    public static int attrIndexM = 16;
    public static int attrIndexN = 17;
    public static int attrIndexO = 18;
    /**
     * P through Z continue by one from 20 to 30, so Z is in range only for an array of at least 31
     * entries, such as attrSetV.
     */
    public static int attrIndexP = 20;
    public static int attrIndexQ = 21;
    public static int attrIndexR = 22;
    public static int attrIndexS = 23;
    public static int attrIndexT = 24;
    public static int attrIndexU = 25;
    public static int attrIndexV = 26;
    public static int attrIndexW = 27;
    public static int attrIndexX = 28;
    public static int attrIndexY = 29;
    public static int attrIndexZ = 30;
    /**
     * The arrays are shared references: writing into an element changes it for every reader, while
     * reassigning a field affects only later reads of that field.
     */
    public static int[] attrSetA = {2130970533, 2130970534, 2130970581};
    public static int[] attrSetB = {2130970532, 2130970551, 2130970582};
    /**
     * A position is valid only below an array's length: attrSetC has 18 entries, so 17 is its last
     * valid position and attrIndexO (18) would fall outside it.
     */
    public static int[] attrSetC = {2130970532, 2130970534, 2130970538, 2130970539, 2130970540, 2130970541, 2130970542,
            2130970543, 2130970565, 2130970582, 2130970585, 2130970586, 2130970587, 2130970588, 2130970589, 2130970590,
            2130970591, 2130970594};
    public static int[] attrSetD = {2130970532, 2130970534, 2130970538, 2130970539, 2130970540, 2130970541, 2130970542,
            2130970543, 2130970552, 2130970565, 2130970582, 2130970585, 2130970586, 2130970587, 2130970589, 2130970590,
            2130970591, 2130970592, 2130970593, 2130970594, 2130970595, 2130970596};
    public static int[] attrSetE = {2130970058, 2130970059, 2130970060, 2130970061, 2130970062, 2130970063, 2130970064,
            2130970065, 2130970066, 2130970067, 2130970068, 2130970069};
    /**
     * attrSetR starts with two values far smaller than the rest while staying ascending, and its
     * 37 entries make it the longest array here.
     */
    public static int[] attrSetR = {16842986, 16842987, 2130970532, 2130970535, 2130970536, 2130970537, 2130970544,
            2130970545, 2130970546, 2130970547, 2130970548, 2130970549, 2130970550, 2130970553, 2130970554, 2130970555,
            2130970556, 2130970557, 2130970558, 2130970560, 2130970561, 2130970562, 2130970563, 2130970566, 2130970567,
            2130970570, 2130970571, 2130970572, 2130970573, 2130970574, 2130970575, 2130970576, 2130970577, 2130970578,
            2130970579, 2130970582, 2130970583};
    public static int[] attrSetS = {2130969667, 2130969668};
    public static int[] attrSetT = {2130970559, 2130970564, 2130970568, 2130970569, 2130970580, 2130970584};
    public static int[] attrSetU = {2130969700, 2130969701, 2130969702, 2130969703, 2130969704, 2130969705, 2130969706,
            2130969707, 2130969708, 2130969709, 2130969710, 2130969711, 2130969712};
    public static int[] attrSetV = {2130970633, 2130970634, 2130970635, 2130970636, 2130970637, 2130970638, 2130970639,
            2130970640, 2130970641, 2130970642, 2130970643, 2130970644, 2130970645, 2130970646, 2130970647, 2130970648,
            2130970649, 2130970650, 2130970651, 2130970652, 2130970653, 2130970654, 2130970655, 2130970656, 2130970657,
            2130970658, 2130970659, 2130970660, 2130970661, 2130970662, 2130970663};
    /**
     * With no initializer, attrIndexLowerF takes Java's default of 0, and lower indices F through
     * Q then run from 0 to 11.
     */
    public static int attrIndexLowerF;
    public static int attrIndexLowerG = 1;
    public static int attrIndexLowerH = 2;
    public static int attrIndexLowerI = 3;
    public static int attrIndexLowerJ = 4;
    public static int attrIndexLowerK = 5;
    public static int attrIndexLowerL = 6;
    public static int attrIndexLowerM = 7;
    public static int attrIndexLowerN = 8;
    public static int attrIndexLowerO = 9;
    public static int attrIndexLowerP = 10;
    public static int attrIndexLowerQ = 11;
    /**
     * attrIndexLowerW also defaults to 0, starting a second run that ends at 3 with
     * attrIndexLowerZ.
     */
    public static int attrIndexLowerW;
    public static int attrIndexLowerX = 1;
    public static int attrIndexLowerY = 2;
    public static int attrIndexLowerZ = 3;
}
