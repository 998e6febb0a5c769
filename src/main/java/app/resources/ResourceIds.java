/*
 * Holds nothing but fixed numeric tables: a long run of int constants whose names start with
 * INDEX_ and a set of int arrays whose names start with STYLEABLE_, all public, static and final,
 * with no methods and no code that changes any of them. The INDEX values are small non-negative
 * ints from 0 to 64, while the arrays hold much larger ints. Nothing in this class ties a given
 * INDEX name to a given array, so any pairing lives in the code that reads them. The int constants
 * are compile-time constants. The arrays are built once, when the class is first initialized.
 */
package app.resources;

/**
 * Declared abstract with no abstract methods and no declared constructor, so new ResourceIds()
 * does not compile, but the implicit constructor still lets a subclass extend it. A subclass that
 * redeclares one of these names hides the field here rather than replacing it. Every member is
 * static, so callers write ResourceIds.NAME and never need an instance.
 */
public abstract class ResourceIds
{
  /**
   * Each INDEX field is a compile-time constant, so its value is copied into every class that
   * reads it. A changed number reaches such a class only when that class is recompiled, not when
   * this file alone is rebuilt. The fields are declared in name order (letter, then digit), not
   * value order, and values repeat freely. For example, INDEX_A3, INDEX_B5, INDEX_C4 and INDEX_D
   * are all 0, so a value cannot be mapped back to one name, and two of them used as case labels
   * in one switch would fail to compile as duplicate labels.
   */
  public static final int INDEX_A0 = 18;
  public static final int INDEX_A1 = 12;
  public static final int INDEX_A3 = 0;
  public static final int INDEX_A6 = 7;
  public static final int INDEX_A7 = 43;
  public static final int INDEX_B0 = 19;
  public static final int INDEX_B1 = 13;
  public static final int INDEX_B3 = 1;
  public static final int INDEX_B5 = 0;
  public static final int INDEX_B6 = 8;
  public static final int INDEX_B7 = 44;
  public static final int INDEX_C0 = 20;
  public static final int INDEX_C1 = 14;
  public static final int INDEX_C3 = 2;
  public static final int INDEX_C4 = 0;
  public static final int INDEX_C5 = 1;
  public static final int INDEX_C6 = 9;
  public static final int INDEX_C7 = 45;
  /**
   * The names made of a single capital letter count up by one in two runs: INDEX_D through INDEX_J
   * hold 0 to 6, and INDEX_O through INDEX_Z hold 0 to 11 (O=0, P=1 … Z=11). So INDEX_D and
   * INDEX_O share 0, and INDEX_J and INDEX_U share 6.
   */
  public static final int INDEX_D = 0;
  public static final int INDEX_D0 = 21;
  public static final int INDEX_D1 = 15;
  public static final int INDEX_D3 = 3;
  public static final int INDEX_D4 = 1;
  public static final int INDEX_D5 = 2;
  public static final int INDEX_D6 = 10;
  public static final int INDEX_D7 = 46;
  public static final int INDEX_E = 1;
  public static final int INDEX_E0 = 22;
  public static final int INDEX_E1 = 16;
  public static final int INDEX_E3 = 4;
  public static final int INDEX_E4 = 2;
  public static final int INDEX_E5 = 3;
  public static final int INDEX_E6 = 12;
  public static final int INDEX_E7 = 47;
  public static final int INDEX_F = 2;
  public static final int INDEX_F0 = 23;
  public static final int INDEX_F1 = 17;
  public static final int INDEX_F3 = 5;
  public static final int INDEX_F4 = 3;
  public static final int INDEX_F5 = 4;
  public static final int INDEX_F6 = 14;
  public static final int INDEX_F7 = 48;
  public static final int INDEX_G = 3;
  public static final int INDEX_G0 = 24;
  /**
   * Holds 18, as do INDEX_A0, INDEX_U4, INDEX_b7 and INDEX_k6. A search by value therefore finds
   * several names, and renumbering one of them does not move the others.
   */
  public static final int INDEX_G1 = 18;
  public static final int INDEX_G3 = 6;
  public static final int INDEX_G4 = 4;
  public static final int INDEX_G5 = 5;
  public static final int INDEX_G7 = 49;
  public static final int INDEX_H = 4;
  public static final int INDEX_H0 = 25;
  public static final int INDEX_H1 = 19;
  public static final int INDEX_H3 = 7;
  public static final int INDEX_H4 = 5;
  public static final int INDEX_H5 = 6;
  /**
   * Holds 0 although INDEX_A6 through INDEX_F6 above climb from 7 to 14. The digit-6 names do not
   * form one ordered sequence, and INDEX_J6 is 0 as well.
   */
  public static final int INDEX_H6 = 0;
  public static final int INDEX_H7 = 50;
  public static final int INDEX_I = 5;
  public static final int INDEX_I0 = 26;
  public static final int INDEX_I3 = 8;
  public static final int INDEX_I4 = 6;
  public static final int INDEX_I5 = 7;
  public static final int INDEX_I7 = 51;
  public static final int INDEX_J = 6;
  public static final int INDEX_J0 = 27;
  public static final int INDEX_J1 = 0;
  public static final int INDEX_J3 = 9;
  public static final int INDEX_J4 = 7;
  public static final int INDEX_J6 = 0;
  public static final int INDEX_J7 = 52;
  public static final int INDEX_K0 = 28;
  public static final int INDEX_K1 = 1;
  public static final int INDEX_K4 = 8;
  public static final int INDEX_K6 = 1;
  public static final int INDEX_K7 = 53;
  public static final int INDEX_L0 = 29;
  public static final int INDEX_L3 = 0;
  public static final int INDEX_L4 = 9;
  public static final int INDEX_L6 = 2;
  public static final int INDEX_L7 = 54;
  public static final int INDEX_M0 = 30;
  public static final int INDEX_M3 = 1;
  public static final int INDEX_M4 = 10;
  public static final int INDEX_M6 = 3;
  /**
   * The digit-7 names mostly form one climbing sequence: INDEX_a7 is 17 and each following
   * lowercase letter adds one, so INDEX_z7 is 17 + 25 = 42. INDEX_A7 continues at 43 up to
   * INDEX_L7 at 54. From here INDEX_M7 is 57, rising to INDEX_T7 at 64.
   */
  public static final int INDEX_M7 = 57;
  public static final int INDEX_N0 = 31;
  public static final int INDEX_N3 = 2;
  public static final int INDEX_N4 = 11;
  public static final int INDEX_N6 = 4;
  public static final int INDEX_N7 = 58;
  public static final int INDEX_O = 0;
  public static final int INDEX_O0 = 32;
  public static final int INDEX_O3 = 3;
  public static final int INDEX_O4 = 12;
  public static final int INDEX_O6 = 5;
  public static final int INDEX_O7 = 59;
  public static final int INDEX_P = 1;
  public static final int INDEX_P0 = 33;
  public static final int INDEX_P3 = 4;
  public static final int INDEX_P4 = 13;
  public static final int INDEX_P6 = 6;
  public static final int INDEX_P7 = 60;
  public static final int INDEX_Q = 2;
  public static final int INDEX_Q0 = 34;
  public static final int INDEX_Q3 = 5;
  public static final int INDEX_Q4 = 14;
  public static final int INDEX_Q6 = 7;
  public static final int INDEX_Q7 = 61;
  public static final int INDEX_R = 3;
  public static final int INDEX_R0 = 35;
  public static final int INDEX_R2 = 0;
  public static final int INDEX_R3 = 6;
  public static final int INDEX_R4 = 15;
  public static final int INDEX_R6 = 8;
  public static final int INDEX_R7 = 62;
  public static final int INDEX_S = 4;
  public static final int INDEX_S0 = 36;
  public static final int INDEX_S3 = 10;
  public static final int INDEX_S4 = 16;
  public static final int INDEX_S5 = 0;
  public static final int INDEX_S6 = 9;
  public static final int INDEX_S7 = 63;
  public static final int INDEX_T = 5;
  public static final int INDEX_T0 = 37;
  public static final int INDEX_T2 = 0;
  public static final int INDEX_T3 = 11;
  public static final int INDEX_T4 = 17;
  public static final int INDEX_T5 = 1;
  public static final int INDEX_T6 = 10;
  /**
   * At 64, this is the largest value among all the INDEX constants. As a position it exists only
   * in an array of at least 65 entries.
   */
  public static final int INDEX_T7 = 64;
  public static final int INDEX_U = 6;
  public static final int INDEX_U0 = 39;
  public static final int INDEX_U2 = 1;
  public static final int INDEX_U4 = 18;
  public static final int INDEX_U5 = 2;
  public static final int INDEX_U6 = 11;
  public static final int INDEX_V = 7;
  public static final int INDEX_V0 = 40;
  public static final int INDEX_V2 = 2;
  public static final int INDEX_V3 = 0;
  public static final int INDEX_V4 = 19;
  public static final int INDEX_V5 = 3;
  public static final int INDEX_V6 = 12;
  /**
   * The digit-7 sequence does not continue here. INDEX_V7, INDEX_W7 and INDEX_X7 hold 0, 1 and 2,
   * the same numbers as INDEX_H6, INDEX_K6 and INDEX_v6.
   */
  public static final int INDEX_V7 = 0;
  public static final int INDEX_W = 8;
  public static final int INDEX_W0 = 41;
  public static final int INDEX_W2 = 3;
  public static final int INDEX_W3 = 1;
  public static final int INDEX_W4 = 20;
  public static final int INDEX_W5 = 4;
  public static final int INDEX_W6 = 13;
  public static final int INDEX_W7 = 1;
  public static final int INDEX_X = 9;
  public static final int INDEX_X1 = 0;
  public static final int INDEX_X2 = 4;
  public static final int INDEX_X5 = 5;
  public static final int INDEX_X6 = 14;
  public static final int INDEX_X7 = 2;
  public static final int INDEX_Y = 10;
  /**
   * The digit-0 names also split. INDEX_Y0 and INDEX_Z0 hold 0 and 1, like INDEX_j0 and INDEX_k0,
   * while INDEX_l0 through INDEX_z0 climb from 3 to 17 and INDEX_A0 starts again at 18.
   */
  public static final int INDEX_Y0 = 0;
  public static final int INDEX_Y1 = 1;
  public static final int INDEX_Y2 = 5;
  public static final int INDEX_Y3 = 0;
  public static final int INDEX_Y5 = 6;
  public static final int INDEX_Y6 = 15;
  public static final int INDEX_Z = 11;
  public static final int INDEX_Z0 = 1;
  public static final int INDEX_Z2 = 6;
  public static final int INDEX_Z3 = 1;
  public static final int INDEX_Z5 = 7;
  public static final int INDEX_Z6 = 16;
  /**
   * Java identifiers are case-sensitive, so the lowercase names from here on are separate fields
   * from the uppercase ones above. For example, INDEX_a0 holds 12 while INDEX_A0 holds 18, and
   * swapping the case of one letter in a reference silently reads the other number.
   */
  public static final int INDEX_a0 = 12;
  public static final int INDEX_a1 = 2;
  public static final int INDEX_a2 = 0;
  public static final int INDEX_a3 = 7;
  public static final int INDEX_a6 = 8;
  public static final int INDEX_a7 = 17;
  public static final int INDEX_b0 = 13;
  public static final int INDEX_b1 = 3;
  public static final int INDEX_b2 = 1;
  public static final int INDEX_b3 = 8;
  public static final int INDEX_b4 = 0;
  public static final int INDEX_b6 = 9;
  public static final int INDEX_b7 = 18;
  public static final int INDEX_c0 = 14;
  public static final int INDEX_c1 = 4;
  public static final int INDEX_c2 = 2;
  public static final int INDEX_c3 = 9;
  public static final int INDEX_c4 = 1;
  public static final int INDEX_c6 = 10;
  public static final int INDEX_c7 = 19;
  public static final int INDEX_d0 = 15;
  public static final int INDEX_d1 = 5;
  public static final int INDEX_d2 = 3;
  public static final int INDEX_d3 = 10;
  public static final int INDEX_d5 = 0;
  public static final int INDEX_d6 = 11;
  public static final int INDEX_d7 = 20;
  public static final int INDEX_e0 = 16;
  public static final int INDEX_e1 = 6;
  public static final int INDEX_e2 = 4;
  public static final int INDEX_e3 = 11;
  public static final int INDEX_e4 = 0;
  public static final int INDEX_e6 = 12;
  public static final int INDEX_e7 = 21;
  public static final int INDEX_f2 = 5;
  public static final int INDEX_f3 = 12;
  public static final int INDEX_f4 = 1;
  public static final int INDEX_f6 = 13;
  public static final int INDEX_f7 = 22;
  public static final int INDEX_g2 = 6;
  public static final int INDEX_g3 = 13;
  public static final int INDEX_g4 = 2;
  public static final int INDEX_g6 = 14;
  public static final int INDEX_g7 = 23;
  /**
   * Holds 3, the same value as INDEX_l0 a few lines below and INDEX_D3, INDEX_R5 and others. A
   * name differing by one letter can still share a value.
   */
  public static final int INDEX_h0 = 3;
  public static final int INDEX_h1 = 0;
  public static final int INDEX_h2 = 7;
  public static final int INDEX_h3 = 14;
  public static final int INDEX_h6 = 15;
  public static final int INDEX_h7 = 24;
  public static final int INDEX_i1 = 1;
  public static final int INDEX_i2 = 8;
  public static final int INDEX_i3 = 15;
  public static final int INDEX_i4 = 0;
  /**
   * INDEX_i4 and INDEX_i5 both hold 0, as do INDEX_i4's neighbours INDEX_k1, INDEX_k5 and
   * INDEX_j0. Adjacent names are no guide to distinct values.
   */
  public static final int INDEX_i5 = 0;
  public static final int INDEX_i6 = 16;
  public static final int INDEX_i7 = 25;
  public static final int INDEX_j0 = 0;
  public static final int INDEX_j2 = 9;
  public static final int INDEX_j3 = 16;
  public static final int INDEX_j4 = 1;
  public static final int INDEX_j6 = 17;
  public static final int INDEX_j7 = 26;
  public static final int INDEX_k0 = 1;
  public static final int INDEX_k1 = 0;
  public static final int INDEX_k2 = 10;
  public static final int INDEX_k3 = 19;
  public static final int INDEX_k4 = 2;
  public static final int INDEX_k5 = 0;
  public static final int INDEX_k6 = 18;
  public static final int INDEX_k7 = 27;
  /**
   * The single lowercase-letter names form their own runs: INDEX_l through INDEX_s hold 0 to 7,
   * then INDEX_v and INDEX_w hold 0 and 1. INDEX_l is a separate field from INDEX_l0, INDEX_l1 and
   * the other l-names that follow it.
   */
  public static final int INDEX_l = 0;
  public static final int INDEX_l0 = 3;
  public static final int INDEX_l1 = 1;
  public static final int INDEX_l2 = 11;
  public static final int INDEX_l3 = 20;
  public static final int INDEX_l6 = 19;
  public static final int INDEX_l7 = 28;
  public static final int INDEX_m = 1;
  public static final int INDEX_m0 = 4;
  public static final int INDEX_m1 = 2;
  public static final int INDEX_m2 = 12;
  public static final int INDEX_m6 = 20;
  public static final int INDEX_m7 = 29;
  public static final int INDEX_n = 2;
  public static final int INDEX_n0 = 5;
  public static final int INDEX_n2 = 15;
  /**
   * INDEX_n3, INDEX_n4 and INDEX_n5 all hold 0. The o-names with digits 3, 4 and 5 all hold 1, and
   * the p-names with the same digits all hold 2, so each of these letters gives one number to
   * three names.
   */
  public static final int INDEX_n3 = 0;
  public static final int INDEX_n4 = 0;
  public static final int INDEX_n5 = 0;
  public static final int INDEX_n6 = 21;
  public static final int INDEX_n7 = 30;
  public static final int INDEX_o = 3;
  public static final int INDEX_o0 = 6;
  public static final int INDEX_o1 = 0;
  public static final int INDEX_o2 = 16;
  public static final int INDEX_o3 = 1;
  public static final int INDEX_o4 = 1;
  public static final int INDEX_o5 = 1;
  public static final int INDEX_o6 = 22;
  public static final int INDEX_o7 = 31;
  public static final int INDEX_p = 4;
  public static final int INDEX_p0 = 7;
  public static final int INDEX_p1 = 1;
  public static final int INDEX_p3 = 2;
  public static final int INDEX_p4 = 2;
  public static final int INDEX_p5 = 2;
  public static final int INDEX_p6 = 23;
  public static final int INDEX_p7 = 32;
  public static final int INDEX_q = 5;
  public static final int INDEX_q0 = 8;
  public static final int INDEX_q1 = 2;
  public static final int INDEX_q2 = 0;
  public static final int INDEX_q5 = 3;
  public static final int INDEX_q6 = 24;
  public static final int INDEX_q7 = 33;
  public static final int INDEX_r = 6;
  public static final int INDEX_r0 = 9;
  public static final int INDEX_r1 = 3;
  public static final int INDEX_r3 = 1;
  public static final int INDEX_r5 = 4;
  public static final int INDEX_r6 = 25;
  public static final int INDEX_r7 = 34;
  public static final int INDEX_s = 7;
  public static final int INDEX_s0 = 10;
  public static final int INDEX_s1 = 4;
  public static final int INDEX_s2 = 1;
  public static final int INDEX_s3 = 2;
  public static final int INDEX_s5 = 5;
  public static final int INDEX_s7 = 35;
  public static final int INDEX_t0 = 11;
  public static final int INDEX_t1 = 5;
  public static final int INDEX_t2 = 2;
  public static final int INDEX_t3 = 3;
  public static final int INDEX_t5 = 6;
  /**
   * Holds 0 while INDEX_t5 just above holds 6. Within one letter the digit suffix gives no
   * ordering: INDEX_t0 to INDEX_t7 hold 11, 5, 2, 3, 6, 0 and 36.
   */
  public static final int INDEX_t6 = 0;
  public static final int INDEX_t7 = 36;
  public static final int INDEX_u0 = 12;
  public static final int INDEX_u1 = 6;
  public static final int INDEX_u3 = 4;
  public static final int INDEX_u5 = 7;
  public static final int INDEX_u6 = 1;
  public static final int INDEX_u7 = 37;
  public static final int INDEX_v = 0;
  public static final int INDEX_v0 = 13;
  public static final int INDEX_v1 = 7;
  public static final int INDEX_v3 = 6;
  public static final int INDEX_v5 = 8;
  public static final int INDEX_v6 = 2;
  public static final int INDEX_v7 = 38;
  public static final int INDEX_w = 1;
  public static final int INDEX_w0 = 14;
  public static final int INDEX_w1 = 8;
  public static final int INDEX_w3 = 7;
  public static final int INDEX_w5 = 9;
  public static final int INDEX_w6 = 3;
  public static final int INDEX_w7 = 39;
  public static final int INDEX_x0 = 15;
  public static final int INDEX_x1 = 9;
  public static final int INDEX_x2 = 0;
  public static final int INDEX_x3 = 8;
  public static final int INDEX_x6 = 4;
  public static final int INDEX_x7 = 40;
  public static final int INDEX_y0 = 16;
  public static final int INDEX_y1 = 10;
  public static final int INDEX_y2 = 1;
  public static final int INDEX_y3 = 9;
  public static final int INDEX_y6 = 5;
  public static final int INDEX_y7 = 41;
  public static final int INDEX_z0 = 17;
  public static final int INDEX_z1 = 11;
  public static final int INDEX_z2 = 2;
  public static final int INDEX_z6 = 6;
  public static final int INDEX_z7 = 42;
  /**
   * Unlike the INDEX fields, the arrays are not compile-time constants. Each initializer builds a
   * new array when the class is initialized, and readers fetch the field at run time, so an edit
   * here reaches them without recompiling them. Every non-empty array lists strictly ascending
   * values. Values fall in two bands: those below 17,000,000 and those above 2,130,000,000. Where
   * an array holds both, the low band comes first. STYLEABLE_A has 21 entries, so positions 0 to
   * 20 are readable, and 16842804 is its only low-band value.
   */
  public static final int[] STYLEABLE_A = { 16842804, 2130968642, 2130968643, 2130968644, 2130968645, 2130968646, 2130968902, 2130968903, 2130968904, 2130968905, 2130968907, 2130968908, 2130968909, 2130968910, 2130968967, 2130968989, 2130968999, 2130969096, 2130969174, 2130969519, 2130969553 };
  /**
   * Twelve entries, all in the low band, so positions 0 to 11 are valid. Reading STYLEABLE_A2[12]
   * throws ArrayIndexOutOfBoundsException.
   */
  public static final int[] STYLEABLE_A2 = { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
  public static final int[] STYLEABLE_A4 = { 2130969012, 2130969233 };
  /**
   * Eight entries: one low-band value at position 0 followed by seven high-band values, giving
   * positions 0 to 7.
   */
  public static final int[] STYLEABLE_A5 = { 16843039, 2130968612, 2130968631, 2130968655, 2130968658, 2130968659, 2130968919, 2130969223 };
  /**
   * A long array whose first two entries are the only low-band ones. Every value from position 2
   * on is in the high band, rising without repeats to 2130969667 at the end.
   */
  public static final int[] STYLEABLE_B = { 16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968614, 2130968620, 2130968621, 2130968622, 2130968623, 2130968640, 2130968684, 2130968702, 2130968703, 2130968704, 2130968705, 2130968706, 2130968712, 2130968713, 2130968735, 2130968744, 2130968796, 2130968797, 2130968798, 2130968800, 2130968801, 2130968802, 2130968803, 2130968810, 2130968811, 2130968818, 2130968844, 2130968888, 2130968889, 2130968890, 2130968893, 2130968895, 2130968913, 2130968914, 2130968916, 2130968917, 2130968918, 2130969028, 2130969047, 2130969177, 2130969178, 2130969179, 2130969180, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969321, 2130969322, 2130969323, 2130969346, 2130969348, 2130969362, 2130969364, 2130969365, 2130969366, 2130969397, 2130969398, 2130969399, 2130969400, 2130969445, 2130969446, 2130969486, 2130969530, 2130969532, 2130969533, 2130969534, 2130969536, 2130969537, 2130969538, 2130969539, 2130969547, 2130969548, 2130969598, 2130969599, 2130969600, 2130969601, 2130969644, 2130969658, 2130969659, 2130969660, 2130969661, 2130969662, 2130969663, 2130969664, 2130969665, 2130969666, 2130969667 };
  public static final int[] STYLEABLE_B2 = { 16843173, 16844052 };
  /**
   * Twenty-three entries. The low-band values 16842964, 16842973 and 16843039 occupy positions 0
   * to 2, and the high band starts at position 3.
   */
  public static final int[] STYLEABLE_B4 = { 16842964, 16842973, 16843039, 2130968919, 2130969012, 2130969064, 2130969066, 2130969068, 2130969069, 2130969070, 2130969071, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969084, 2130969087, 2130969232, 2130969404, 2130969407 };
  /**
   * Seven entries, all in the high band. An array may hold only one band, and the ascending order
   * still applies.
   */
  public static final int[] STYLEABLE_C = { 2130968650, 2130968660, 2130968662, 2130969030, 2130969225, 2130969302, 2130969642 };
  public static final int[] STYLEABLE_C2 = { 2130968627, 2130968680, 2130968700, 2130968843, 2130968864, 2130969048, 2130969049, 2130969050, 2130969051, 2130969312, 2130969382, 2130969383, 2130969384, 2130969651 };
  public static final int[] STYLEABLE_D2 = { 2130969314, 2130969316, 2130969317, 2130969320 };
  /**
   * Nineteen entries: ten consecutive low-band values 16843551 through 16843560 at positions 0 to
   * 9, then 16843770 and 16843840 at positions 10 and 11, then seven high-band values at positions
   * 12 to 18.
   */
  public static final int[] STYLEABLE_E2 = { 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968866, 2130969003, 2130969269, 2130969271, 2130969617, 2130969619, 2130969621 };
  /**
   * Twenty-one entries. The first sixteen match STYLEABLE_H2 value for value, so positions 0 to 15
   * read the same numbers from both. From position 16 they differ: here it holds 2130969653, in
   * STYLEABLE_H2 it holds 2130969652, and each later position is likewise one apart.
   */
  public static final int[] STYLEABLE_F2 = { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968866, 2130969003, 2130969269, 2130969271, 2130969619, 2130969621, 2130969653, 2130969654, 2130969655, 2130969656, 2130969657 };
  public static final int[] STYLEABLE_G2 = { 2130968866, 2130968901, 2130969003, 2130969089, 2130969271, 2130969329, 2130969331, 2130969332, 2130969333, 2130969334, 2130969438, 2130969619 };
  public static final int[] STYLEABLE_G6 = { 2130969551 };
  /**
   * Twenty-one entries, sharing positions 0 to 15 with STYLEABLE_F2. Its tail runs 2130969652 to
   * 2130969656, one below STYLEABLE_F2's tail at every position from 16 to 20.
   */
  public static final int[] STYLEABLE_H2 = { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968866, 2130969003, 2130969269, 2130969271, 2130969619, 2130969621, 2130969652, 2130969653, 2130969654, 2130969655, 2130969656 };
  public static final int[] STYLEABLE_I1 = { 2130969104, 2130969105 };
  public static final int[] STYLEABLE_I2 = { 2130969003, 2130969271, 2130969272, 2130969273, 2130969304, 2130969306, 2130969307, 2130969623, 2130969624, 2130969625, 2130969646, 2130969647, 2130969648 };
  /**
   * Sixty-five entries, so positions 0 to 64 are valid. Its last position equals the largest INDEX
   * value in this class, 64. The first five values are low-band, and position 5 holds 2130968689,
   * the first high-band value.
   */
  public static final int[] STYLEABLE_I6 = { 16842766, 16842906, 16843039, 16843071, 16843088, 2130968689, 2130968690, 2130968691, 2130968692, 2130968693, 2130968694, 2130968695, 2130968696, 2130968697, 2130968698, 2130968699, 2130968858, 2130968859, 2130968860, 2130968861, 2130968862, 2130968863, 2130968925, 2130968926, 2130968927, 2130968928, 2130968929, 2130968930, 2130968934, 2130968935, 2130968936, 2130968937, 2130968938, 2130968939, 2130968940, 2130968943, 2130969014, 2130969015, 2130969016, 2130969017, 2130969024, 2130969025, 2130969026, 2130969027, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969337, 2130969338, 2130969339, 2130969349, 2130969350, 2130969351, 2130969404, 2130969407, 2130969456, 2130969457, 2130969458, 2130969459, 2130969460, 2130969479, 2130969480, 2130969481 };
  /**
   * Shares the long run starting at 2130969106 with STYLEABLE_N1, STYLEABLE_O1 and STYLEABLE_Q1.
   * Here the run skips from 2130969139 straight to 2130969141, so every later value sits one
   * position earlier than in an array that also holds 2130969140.
   */
  public static final int[] STYLEABLE_J2 = { 16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968666, 2130968667, 2130968668, 2130968734, 2130968824, 2130968825, 2130969008, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969164, 2130969168, 2130969226, 2130969230, 2130969235, 2130969239 };
  public static final int[] STYLEABLE_J5 = { 16842930, 16843126, 16843131, 16843362, 2130969347 };
  public static final int[] STYLEABLE_K = { 16843065, 2130969018, 2130969054, 2130969236, 2130969410, 2130969412, 2130969609, 2130969612, 2130969614 };
  public static final int[] STYLEABLE_K2 = { 16842927, 16842948, 16843046, 16843047, 16843048, 2130968892, 2130968894, 2130969231, 2130969413 };
  public static final int[] STYLEABLE_K3 = { 16843237, 2130968719, 2130968738, 2130968740, 2130968741, 2130968742, 2130969380, 2130969404, 2130969407, 2130969464, 2130969470, 2130969471 };
  public static final int[] STYLEABLE_K5 = { 16842960, 2130968826 };
  public static final int[] STYLEABLE_L = { 2130968658, 2130968919, 2130968954, 2130968955, 2130968956, 2130968957, 2130968958, 2130969021, 2130969314, 2130969316, 2130969317 };
  public static final int[] STYLEABLE_L1 = { 16843173, 16843551, 16844359, 2130968625, 2130969092 };
  public static final int[] STYLEABLE_L2 = { 16842931, 16842996, 16842997, 16843137 };
  public static final int[] STYLEABLE_L5 = { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
  /**
   * A single entry, so position 0 is the only valid one. The same holds for STYLEABLE_M5,
   * STYLEABLE_N5, STYLEABLE_P5, STYLEABLE_Q2 and the other one-value arrays below.
   */
  public static final int[] STYLEABLE_M = { 2130969067 };
  public static final int[] STYLEABLE_M1 = { 16843015, 2130968707, 2130968714, 2130968715 };
  public static final int[] STYLEABLE_M2 = { 2130969052, 2130969056 };
  public static final int[] STYLEABLE_M5 = { 16843161 };
  public static final int[] STYLEABLE_N = { 16843039, 16843840, 2130968658, 2130968671, 2130968672, 2130968673, 2130968674, 2130968675, 2130968677, 2130968678, 2130968679, 2130969005, 2130969314, 2130969316, 2130969317, 2130969320, 2130969404, 2130969407 };
  /**
   * Its long high-band run matches STYLEABLE_O1 and STYLEABLE_Q1 in many values, but each array
   * has its own extras and gaps. Equal numbers therefore land at different positions in each
   * array, and a position valid for reading one of them does not pick the same value from another.
   */
  public static final int[] STYLEABLE_N1 = { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968629, 2130968630, 2130968666, 2130968667, 2130968668, 2130968734, 2130968824, 2130968825, 2130968901, 2130968969, 2130968970, 2130968971, 2130968972, 2130968973, 2130968974, 2130968975, 2130968976, 2130968977, 2130968978, 2130968979, 2130968980, 2130968981, 2130968983, 2130968984, 2130968985, 2130968986, 2130968987, 2130969008, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969164, 2130969168, 2130969269, 2130969270, 2130969329, 2130969336, 2130969344, 2130969356, 2130969357, 2130969358, 2130969617, 2130969619, 2130969621, 2130969649 };
  public static final int[] STYLEABLE_N2 = { 16843436, 16843437 };
  public static final int[] STYLEABLE_N5 = { 2130968883 };
  /**
   * Includes 2130969124, 2130969140 and 2130969147 within its run. STYLEABLE_Q1 lacks 2130969124
   * and 2130969147, and STYLEABLE_J2 lacks 2130969140, so the values after each gap sit at shifted
   * positions in those arrays.
   */
  public static final int[] STYLEABLE_O1 = { 16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968666, 2130968667, 2130968668, 2130968734, 2130968770, 2130968771, 2130968772, 2130968773, 2130968774, 2130968821, 2130968824, 2130968825, 2130968969, 2130968970, 2130968971, 2130968972, 2130968973, 2130968974, 2130968975, 2130968976, 2130968977, 2130968978, 2130968979, 2130968980, 2130968981, 2130968983, 2130968984, 2130968985, 2130968986, 2130968987, 2130969008, 2130969098, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969164, 2130969165, 2130969168 };
  public static final int[] STYLEABLE_O2 = { 2130968651, 2130968652, 2130968653, 2130968654 };
  public static final int[] STYLEABLE_O5 = { 16843044, 16843045, 16843074, 2130969418, 2130969447, 2130969484, 2130969485, 2130969487, 2130969571, 2130969572, 2130969573, 2130969608, 2130969615, 2130969616 };
  public static final int[] STYLEABLE_P1 = { 2130968827, 2130969340 };
  public static final int[] STYLEABLE_P2 = { 2130969194, 2130969195, 2130969196, 2130969197, 2130969198 };
  public static final int[] STYLEABLE_P5 = { 2130969636 };
  /**
   * Skips 2130969124 and 2130969147 inside its run. After 2130969123, each value is one position
   * earlier than in STYLEABLE_N1, and after 2130969146 it is two positions earlier.
   */
  public static final int[] STYLEABLE_Q1 = { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968629, 2130968630, 2130968666, 2130968667, 2130968668, 2130968734, 2130968820, 2130968824, 2130968825, 2130968887, 2130968901, 2130968969, 2130968970, 2130968971, 2130968972, 2130968973, 2130968974, 2130968975, 2130968976, 2130968977, 2130968978, 2130968979, 2130968980, 2130968981, 2130968983, 2130968984, 2130968985, 2130968986, 2130968987, 2130969008, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969148, 2130969149, 2130969150, 2130969151, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969164, 2130969168, 2130969269, 2130969270, 2130969329, 2130969336, 2130969344, 2130969358, 2130969619, 2130969621 };
  public static final int[] STYLEABLE_Q2 = { 16843296 };
  public static final int[] STYLEABLE_Q5 = { 16842754, 16842994, 16843087 };
  public static final int[] STYLEABLE_R1 = { 2130969091, 2130969467 };
  /**
   * Twenty-six entries counting up from 2130969488 with 2130969511 absent. So position i holds
   * 2130969488 + i for i from 0 to 22, and 2130969489 + i for i from 23 to 25. For example,
   * position 22 holds 2130969510 and position 23 holds 2130969512.
   */
  public static final int[] STYLEABLE_R5 = { 2130969488, 2130969489, 2130969490, 2130969491, 2130969492, 2130969493, 2130969494, 2130969495, 2130969496, 2130969497, 2130969498, 2130969499, 2130969500, 2130969501, 2130969502, 2130969503, 2130969504, 2130969505, 2130969506, 2130969507, 2130969508, 2130969509, 2130969510, 2130969512, 2130969513, 2130969514 };
  public static final int[] STYLEABLE_S1 = { 16842931, 2130969101, 2130969102, 2130969103, 2130969152, 2130969162, 2130969163 };
  public static final int[] STYLEABLE_S2 = { 16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968658, 2130968659, 2130968852, 2130968919, 2130969032, 2130969034, 2130969035, 2130969036, 2130969038, 2130969039, 2130969380, 2130969404, 2130969407, 2130969470, 2130969471 };
  public static final int[] STYLEABLE_T1 = { 2130968638, 2130968867, 2130968868, 2130968869, 2130968870, 2130968871, 2130968872, 2130968874, 2130968875, 2130968876, 2130969234 };
  public static final int[] STYLEABLE_U1 = { 2130968636, 2130968637, 2130968663, 2130968795, 2130968906, 2130969004, 2130969444, 2130969565 };
  /**
   * Holds the same two values as STYLEABLE_X3. Each initializer creates its own array object, so
   * the two fields compare unequal with == but equal with java.util.Arrays.equals.
   */
  public static final int[] STYLEABLE_U3 = { 2130968714, 2130969636 };
  public static final int[] STYLEABLE_U7 = { 16842804, 2130968931, 2130968932 };
  public static final int[] STYLEABLE_V1 = { 2130968791, 2130968919, 2130968951, 2130969019, 2130969415, 2130969433 };
  public static final int[] STYLEABLE_W1 = { 2130968669, 2130968670 };
  public static final int[] STYLEABLE_X0 = { 2130968737, 2130968756, 2130968757, 2130968758, 2130969401, 2130969436, 2130969437 };
  public static final int[] STYLEABLE_X3 = { 2130968714, 2130969636 };
  /**
   * STYLEABLE_X4 and STYLEABLE_x4 further down differ only in case and hold different pairs:
   * 2130968776 and 2130969515 here, 2130968881 and 2130969099 there.
   */
  public static final int[] STYLEABLE_X4 = { 2130968776, 2130969515 };
  /**
   * Nineteen entries, all high-band. STYLEABLE_y4 below, a different field because of case, has
   * three entries, so a position above 2 is valid here but throws there.
   */
  public static final int[] STYLEABLE_Y4 = { 2130968639, 2130968898, 2130968899, 2130968900, 2130969173, 2130969222, 2130969229, 2130969274, 2130969299, 2130969310, 2130969381, 2130969448, 2130969449, 2130969450, 2130969451, 2130969452, 2130969604, 2130969605, 2130969606 };
  public static final int[] STYLEABLE_Y7 = { 16842927, 16843072, 2130968708, 2130968789, 2130968790, 2130968829, 2130968830, 2130968831, 2130968832, 2130968833, 2130968834, 2130969192, 2130969193, 2130969224, 2130969232, 2130969293, 2130969294, 2130969347, 2130969474, 2130969476, 2130969477, 2130969584, 2130969588, 2130969589, 2130969590, 2130969591, 2130969592, 2130969593, 2130969594, 2130969595 };
  public static final int[] STYLEABLE_Z1 = { 16842766, 2130968658, 2130968659, 2130968683, 2130968919, 2130968933, 2130968959, 2130968960, 2130969019, 2130969031, 2130969227, 2130969353, 2130969380, 2130969404, 2130969407, 2130969415, 2130969635 };
  /**
   * Three entries. STYLEABLE_z4 below is a separate eleven-entry array despite the near-identical
   * name.
   */
  public static final int[] STYLEABLE_Z4 = { 16843126, 16843465, 2130969311 };
  public static final int[] STYLEABLE_Z7 = { 16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968658 };
  /**
   * Twenty-nine entries, all high-band, so positions 0 to 28 are valid. Its name differs from
   * STYLEABLE_A only by case, and its contents share no value with it.
   */
  public static final int[] STYLEABLE_a = { 2130968649, 2130968656, 2130968657, 2130968829, 2130968830, 2130968831, 2130968832, 2130968833, 2130968834, 2130968873, 2130968891, 2130968892, 2130968919, 2130969013, 2130969020, 2130969028, 2130969029, 2130969032, 2130969053, 2130969072, 2130969192, 2130969296, 2130969347, 2130969354, 2130969355, 2130969474, 2130969478, 2130969584, 2130969596 };
  /**
   * Holds only the pair 2130969404 and 2130969407. The same pair also sits near the end of
   * STYLEABLE_B4, STYLEABLE_K3, STYLEABLE_N, STYLEABLE_S2, STYLEABLE_Z1, STYLEABLE_i0 and
   * STYLEABLE_x5, each time at different positions, and each of those is still its own array
   * object.
   */
  public static final int[] STYLEABLE_a4 = { 2130969404, 2130969407 };
  public static final int[] STYLEABLE_a5 = { 2130969461 };
  public static final int[] STYLEABLE_a8 = { 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969617 };
  /**
   * One low-band entry, 16842931, which also opens STYLEABLE_L2 and STYLEABLE_S1.
   */
  public static final int[] STYLEABLE_b = { 16842931 };
  public static final int[] STYLEABLE_b5 = { 16842972, 16843551, 2130969140, 2130969269, 2130969649 };
  public static final int[] STYLEABLE_b8 = { 16842960, 2130968647, 2130968822, 2130968823, 2130968915, 2130969099, 2130969266, 2130969329, 2130969455, 2130969618, 2130969620 };
  public static final int[] STYLEABLE_c = { 16843071 };
  public static final int[] STYLEABLE_c5 = { 2130969217 };
  public static final int[] STYLEABLE_c8 = { 2130968826, 2130969372, 2130969373, 2130969374, 2130969375 };
  /**
   * An empty array, not null: length is 0, a loop over it runs zero times, and reading any
   * position, even 0, throws ArrayIndexOutOfBoundsException.
   */
  public static final int[] STYLEABLE_d = new int[0];
  public static final int[] STYLEABLE_d4 = { 16843958, 16844159, 2130969174 };
  /**
   * Five entries: two low-band values at positions 0 and 1, then three high-band values at
   * positions 2 to 4.
   */
  public static final int[] STYLEABLE_d8 = { 16842752, 16842970, 2130969315, 2130969318, 2130969563 };
  public static final int[] STYLEABLE_e = { 2130968649, 2130968656, 2130968788, 2130969013, 2130969478, 2130969596 };
  public static final int[] STYLEABLE_e5 = { 2130969237, 2130969640 };
  public static final int[] STYLEABLE_e8 = { 16842964, 2130968658, 2130968659 };
  /**
   * Two entries, so only positions 0 and 1 can be read.
   */
  public static final int[] STYLEABLE_f = { 2130968941, 2130969059 };
  public static final int[] STYLEABLE_f0 = { 2130968624 };
  public static final int[] STYLEABLE_f1 = { 2130969055, 2130969057, 2130969058 };
  public static final int[] STYLEABLE_f5 = { 2130969313, 2130969319 };
  public static final int[] STYLEABLE_f8 = { 16842948 };
  public static final int[] STYLEABLE_g = { 16842994, 2130968709, 2130968710, 2130969181, 2130969182, 2130969275, 2130969419, 2130969435 };
  public static final int[] STYLEABLE_g0 = { 16843071, 16843072, 2130968716, 2130968717, 2130968718, 2130968720, 2130968721, 2130968722, 2130968835, 2130968836, 2130968838, 2130968839, 2130968841 };
  public static final int[] STYLEABLE_g1 = { 2130968777, 2130968780 };
  public static final int[] STYLEABLE_g5 = { 16842948, 16842987, 16842993, 2130968961, 2130968962, 2130968963, 2130968964, 2130968965, 2130969100, 2130969378, 2130969443, 2130969454 };
  public static final int[] STYLEABLE_g8 = { 16842960, 16842994, 16842995 };
  /**
   * The same six values as STYLEABLE_L5 in the same order, but a separate array object.
   * Arrays.equals on the two returns true while == returns false.
   */
  public static final int[] STYLEABLE_h = { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
  public static final int[] STYLEABLE_h4 = { 16842804, 16844159, 2130969174 };
  public static final int[] STYLEABLE_h5 = { 2130969060 };
  public static final int[] STYLEABLE_i = { 16842960, 16843161 };
  /**
   * Forty-two entries, so positions 0 to 41 are valid. Seven low-band values come first, so the
   * high band starts at position 7 with 2130968738.
   */
  public static final int[] STYLEABLE_i0 = { 16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968738, 2130968739, 2130968742, 2130968743, 2130968745, 2130968746, 2130968747, 2130968749, 2130968750, 2130968751, 2130968752, 2130968753, 2130968754, 2130968755, 2130968760, 2130968761, 2130968762, 2130968764, 2130968781, 2130968782, 2130968783, 2130968784, 2130968785, 2130968786, 2130968787, 2130968933, 2130969019, 2130969033, 2130969037, 2130969380, 2130969404, 2130969407, 2130969415, 2130969549, 2130969558 };
  public static final int[] STYLEABLE_j = { 16843161, 16843849, 16843850, 16843851 };
  public static final int[] STYLEABLE_j5 = { 2130968676 };
  public static final int[] STYLEABLE_j1 = { 2130968778, 2130969217, 2130969402 };
  public static final int[] STYLEABLE_k = { 16842964, 16843919, 16844096, 2130968919, 2130968942, 2130969169, 2130969170, 2130969468 };
  public static final int[] STYLEABLE_l4 = { 2130968779, 2130969090 };
  public static final int[] STYLEABLE_l5 = { 16842970, 16843039, 16843296, 16843364, 2130968781, 2130968819, 2130968882, 2130969007, 2130969042, 2130969097, 2130969359, 2130969360, 2130969395, 2130969396, 2130969473, 2130969482, 2130969650 };
  public static final int[] STYLEABLE_m3 = { 2130968736, 2130969401, 2130969437 };
  public static final int[] STYLEABLE_m4 = { 2130969295, 2130969475, 2130969585 };
  /**
   * Ten entries from 2130968847 to 2130968857 with 2130968852 absent. Position i holds 2130968847
   * + i for i from 0 to 4, and 2130968848 + i for i from 5 to 9.
   */
  public static final int[] STYLEABLE_m5 = { 2130968847, 2130968848, 2130968849, 2130968850, 2130968851, 2130968853, 2130968854, 2130968855, 2130968856, 2130968857 };
  public static final int[] STYLEABLE_n1 = { 2130968792, 2130968793, 2130968842, 2130968944, 2130968945, 2130968946, 2130968947, 2130968948, 2130968949, 2130968950, 2130968953, 2130969001, 2130969228, 2130969387, 2130969389, 2130969469, 2130969584, 2130969586, 2130969587, 2130969597 };
  public static final int[] STYLEABLE_p2 = { 2130968669 };
  /**
   * Ten entries. The single low-band value 16843277 is at position 0, so the high-band values
   * occupy positions 1 to 9.
   */
  public static final int[] STYLEABLE_q3 = { 16843277, 2130968877, 2130968878, 2130968879, 2130968880, 2130969301, 2130969363, 2130969668, 2130969669, 2130969670 };
  public static final int[] STYLEABLE_q4 = { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
  public static final int[] STYLEABLE_r2 = { 16842927, 2130969081, 2130969175 };
  /**
   * Twenty-three entries. Thirteen low-band values fill positions 0 to 12, and the high band
   * starts at position 13 with 2130968591.
   */
  public static final int[] STYLEABLE_r4 = { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968626, 2130968828, 2130969038, 2130969039, 2130969303, 2130969411, 2130969603 };
  public static final int[] STYLEABLE_s4 = { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969352, 2130969472 };
  /**
   * Sixteen entries, twelve of them low-band. The last four high-band values also appear, in the
   * same order, at the end of STYLEABLE_A.
   */
  public static final int[] STYLEABLE_s6 = { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130968989, 2130968999, 2130969519, 2130969553 };
  public static final int[] STYLEABLE_t = { 2130969462, 2130969463, 2130969465, 2130969466 };
  /**
   * Six consecutive values, so position i holds 2130969240 + i for i from 0 to 5.
   */
  public static final int[] STYLEABLE_t4 = { 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245 };
  public static final int[] STYLEABLE_u = { 2130969166, 2130969167 };
  public static final int[] STYLEABLE_u2 = { 2130968990, 2130968991, 2130968992, 2130968993, 2130968994, 2130968995, 2130968996 };
  public static final int[] STYLEABLE_u4 = { 2130968629, 2130968630, 2130968901, 2130969268, 2130969270, 2130969329, 2130969356, 2130969357, 2130969358, 2130969619 };
  public static final int[] STYLEABLE_v2 = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130968988, 2130968998, 2130968999, 2130969000, 2130969631 };
  public static final int[] STYLEABLE_v4 = { 2130969305, 2130969308 };
  public static final int[] STYLEABLE_w2 = { 16843017, 16843264, 2130969002 };
  public static final int[] STYLEABLE_w4 = { 2130968634, 2130968865, 2130969098, 2130969246, 2130969269, 2130969416 };
  public static final int[] STYLEABLE_x = { 16843033, 2130969453, 2130969582, 2130969583 };
  /**
   * Lowercase twin of STYLEABLE_X4 by name only. The two arrays hold different values and share no
   * entry.
   */
  public static final int[] STYLEABLE_x4 = { 2130968881, 2130969099 };
  public static final int[] STYLEABLE_x5 = { 2130968835, 2130968836, 2130968837, 2130968838, 2130968839, 2130968840, 2130968841, 2130969404, 2130969407, 2130969470, 2130969471 };
  public static final int[] STYLEABLE_y = { 16843074, 2130969577, 2130969578, 2130969579 };
  public static final int[] STYLEABLE_y4 = { 2130969516, 2130969517, 2130969518 };
  /**
   * Twenty-two entries. Positions 0 to 4 hold low-band values, and 5 to 21 hold high-band ones.
   */
  public static final int[] STYLEABLE_y5 = { 16842766, 16842788, 16843078, 16843486, 16843487, 2130969009, 2130969010, 2130969093, 2130969094, 2130969566, 2130969567, 2130969568, 2130969569, 2130969570, 2130969574, 2130969575, 2130969576, 2130969580, 2130969609, 2130969610, 2130969611, 2130969613 };
  public static final int[] STYLEABLE_z = { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };
  public static final int[] STYLEABLE_z3 = { 16843191, 16843192, 16843193, 16843194, 2130969065, 2130969074, 2130969075, 2130969082, 2130969083, 2130969087 };
  /**
   * Eleven entries, all high-band, so positions 0 to 10 are valid. It shares several values with
   * STYLEABLE_B4, for example 2130969064 and 2130969232, at different positions.
   */
  public static final int[] STYLEABLE_z4 = { 2130968658, 2130968919, 2130969064, 2130969069, 2130969070, 2130969073, 2130969085, 2130969086, 2130969087, 2130969095, 2130969232 };
  /**
   * Three consecutive values, so position i holds 2130969440 + i for i from 0 to 2. As the last
   * field it is initialized last, after every array above.
   */
  public static final int[] STYLEABLE_z5 = { 2130969440, 2130969441, 2130969442 };
}
