package dev.eldetro.scyther;
import org.bukkit.plugin.java.JavaPlugin;

public class Scyther extends JavaPlugin {
    /**
     * Holds the 279-entry table that intConstants fills. It stays null until intConstants has run,
     * so any read before that throws NullPointerException.
     */
    private static int[] constants;

    // Fills the table of integer constants used throughout the class.
    private static void intConstants() {
        // The length must be one more than the highest index written below (278). Adding an entry
        // past index 278 without raising this size throws ArrayIndexOutOfBoundsException.
        constants = new int[279];
        // Both parenthesised XORs give 0x0d, and x & ~x is always 0, so this entry is 0.
        constants[0] = (0x10 ^ 0x1d) & ~(0x1b ^ 0x16);
        // Keeps the bits of 0x1639f that are not in 0x4090. That clears 0x4000 and 0x90, giving
        // 0x1230f, which is 74511.
        constants[1] = ~0x4090 & 0x1639f;
        // String.length() counts characters, so these three entries are 1, 2 and 3. A call is not
        // a compile-time constant, so they are computed when the method runs.
        constants[2] = " ".length();
        constants[3] = "  ".length();
        constants[4] = "   ".length();
        constants[5] = 9 ^ 0x73 ^ (0xc3 ^ 0xbd);
        // In Java, + and - bind tighter than ^, so each side is summed before the XOR. Here
        // 93+97-174+111 = 127 and 0x11^0x6b = 122, and 127 ^ 122 = 5. Adding parentheses around a
        // single term would change the result.
        constants[6] = 93 + 97 - 174 + 111 ^ (0x11 ^ 0x6b);
        constants[7] = 0x52 ^ 0x77 ^ (0xa2 ^ 0x81);
        constants[8] = ~0x5820 & 0x7be5;
        constants[9] = 0x17 ^ 0x10;
        constants[10] = 6 ^ 0xe;
        constants[11] = 0x32 ^ 0x3b;
        constants[12] = 85 + 48 - 67 + 113 ^ 176 + 88 - 262 + 183;
        constants[13] = 0xad ^ 0xa6;
        constants[14] = 159 + 162 - 260 + 127 ^ 97 + 106 - 175 + 148;
        constants[15] = 0x66 ^ 0x3e ^ (0x49 ^ 0x1c);
        constants[16] = 0x6d ^ 0x63;
        constants[17] = 86 + 1 - 10 + 50 ^ (0x4e ^ 0x3e);
        constants[18] = 0x15 ^ 0x4f ^ (0x79 ^ 0x33);
        constants[19] = 0x23 ^ 0x32;
        constants[20] = 0x3f ^ 0x2d;
        constants[21] = 0x1d ^ 0xe;
        constants[22] = 0x6a ^ 0x7e;
        constants[23] = 139 + 0 - 22 + 48 ^ 88 + 57 - -24 + 7;
        constants[24] = 0x61 ^ 0x30 ^ (0x7c ^ 0x3b);
        constants[25] = 0xf0 ^ 0x92 ^ (0xf ^ 0x7a);
        constants[26] = 0x22 ^ 0x3a;
        constants[27] = 0x14 ^ 0xd;
        constants[28] = 0x83 ^ 0x99;
        constants[29] = 0xba ^ 0xa1;
        constants[30] = 6 + 219 - 206 + 202 ^ 65 + 122 - 152 + 158;
        constants[31] = 0x6a ^ 0xc ^ (0xd5 ^ 0xae);
        constants[32] = 90 + 65 - 121 + 114 ^ 122 + 58 - 61 + 19;
        constants[33] = 0x69 ^ 0x2d ^ (0x1f ^ 0x44);
        constants[34] = 0xa0 ^ 0x80;
        constants[35] = 135 + 67 - 77 + 44 ^ 95 + 48 - 52 + 45;
        constants[36] = 20 + 11 - -70 + 51 ^ 49 + 134 - 2 + 5;
        constants[37] = 0x3f ^ 0x1c;
        constants[38] = 78 + 122 - 172 + 139 ^ 55 + 46 - 28 + 58;
        // XOR is evaluated left to right, so this is (7 ^ 0x23) ^ 1 = 0x24 ^ 1 = 37.
        constants[39] = 7 ^ 0x23 ^ " ".length();
        constants[40] = 0xde ^ 0xb6 ^ (0x61 ^ 0x2f);
        constants[41] = 0x10 ^ 0x6c ^ (0x9c ^ 0xc7);
        constants[42] = 0x17 ^ 0x3f;
        constants[43] = 0x19 ^ 0x1f ^ (0x13 ^ 0x3c);
        constants[44] = 0x8c ^ 0xa6;
        constants[45] = 0x1f ^ 0x34;
        constants[46] = 0x1c ^ 0x30;
        constants[47] = 0x78 ^ 0x55;
        constants[48] = 0x24 ^ 0xa;
        constants[49] = 63 + 106 - 140 + 122 ^ 175 + 140 - 187 + 56;
        constants[50] = 0x88 ^ 0xb8;
        constants[51] = 0xd7 ^ 0xb2 ^ (0xdf ^ 0x8b);
        constants[52] = 0x67 ^ 0x55;
        constants[53] = 0x57 ^ 0x64;
        constants[54] = 0x57 ^ 0x63;
        constants[55] = 48 + 58 - 15 + 38 ^ 75 + 95 - 70 + 80;
        constants[56] = 134 + 62 - 152 + 104 ^ 84 + 111 - 66 + 33;
        constants[57] = 0x6a ^ 6 ^ (0x52 ^ 9);
        constants[58] = 0x49 ^ 0x71;
        constants[59] = 0xfd ^ 0x90 ^ (0xc6 ^ 0x92);
        // Unary minus applied to a length of 1, so this entry is -1. It is the only negative value
        // set directly by a literal sign.
        constants[60] = -" ".length();
        constants[61] = 0x7e ^ 0x44;
        constants[62] = 0xb9 ^ 0x8e ^ (9 ^ 5);
        constants[63] = 0x6c ^ 0x50;
        constants[64] = 0xfd ^ 0xc0;
        constants[65] = 0xb7 ^ 0x89;
        constants[66] = 177 + 88 - 254 + 241 ^ 28 + 166 - 56 + 57;
        constants[67] = 0xe0 ^ 0xa0;
        constants[68] = 0xdd ^ 0x9c;
        constants[69] = 0xf7 ^ 0xb5;
        constants[70] = 109 + 161 - 167 + 112 ^ 104 + 107 - 199 + 136;
        constants[71] = 0xe3 ^ 0xa7;
        // & binds tighter than ^. The two masked terms are both 0x19, so they cancel to 0, and the
        // result is 0 ^ (8 ^ 0x4d) = 69.
        constants[72] = (0xbf ^ 0xa6) & ~(0x41 ^ 0x58) ^ (8 ^ 0x4d);
        constants[73] = 0x22 ^ 0x64;
        constants[74] = 0x6f ^ 0x28;
        constants[75] = 0x75 ^ 0x3d;
        constants[76] = 0x97 ^ 0xa2 ^ (0x2b ^ 0x57);
        constants[77] = 0xc1 ^ 0x8b;
        constants[78] = 52 + 103 - -11 + 66 ^ 158 + 66 - 187 + 126;
        constants[79] = 0x7a ^ 0x36;
        constants[80] = 97 + 95 - 93 + 39 ^ 52 + 182 - 38 + 3;
        constants[81] = 0x65 ^ 0x5d ^ (0xc ^ 0x7a);
        constants[82] = 0x27 ^ 0x68;
        constants[83] = 0x6d ^ 0x3d;
        constants[84] = 0x42 ^ 0x54 ^ (0xe1 ^ 0xa6);
        constants[85] = 0x68 ^ 0x3a;
        constants[86] = 0xc6 ^ 0x95;
        constants[87] = 0x1d ^ 0x49;
        constants[88] = 0xc7 ^ 0x92;
        constants[89] = 102 + 16 - 46 + 77 ^ 16 + 173 - 26 + 32;
        constants[90] = 0x74 ^ 0x23;
        constants[91] = 0x3f ^ 0x3b ^ (0x55 ^ 9);
        constants[92] = 0xd2 ^ 0x9c ^ (0x1a ^ 0xd);
        constants[93] = 0x9e ^ 0xc4;
        constants[94] = 0xce ^ 0x95;
        constants[95] = 8 ^ 0x54;
        constants[96] = 0x1c ^ 0x2e ^ (0x40 ^ 0x2f);
        constants[97] = 0xd8 ^ 0x86;
        constants[98] = 0xe0 ^ 0xbf;
        constants[99] = 0 ^ 0x60;
        constants[100] = 139 + 84 - 72 + 13 ^ 90 + 163 - 115 + 59;
        constants[101] = 0xec ^ 0xa2 ^ (0xd ^ 0x21);
        constants[102] = 158 + 119 - 262 + 214 ^ 96 + 86 - 161 + 113;
        constants[103] = 82 + 128 - 40 + 31 ^ 148 + 91 - 236 + 170;
        constants[104] = 78 + 158 - 179 + 171 ^ 68 + 58 - 50 + 53;
        constants[105] = 0x76 ^ 0x10;
        constants[106] = 0x5a ^ 0x11 ^ (0x46 ^ 0x6a);
        constants[107] = 0xa ^ 0x62;
        constants[108] = 0x1e ^ 0x13 ^ (0x55 ^ 0x31);
        constants[109] = 198 + 74 - 271 + 220 ^ 98 + 7 - 16 + 94;
        constants[110] = 120 + 76 - 84 + 103 ^ 164 + 5 - 108 + 127;
        constants[111] = 0xfc ^ 0x90;
        constants[112] = 0x1f ^ 0x72;
        constants[113] = 0x4f ^ 0x2a ^ (0xb4 ^ 0xbf);
        constants[114] = 0x1d ^ 0x72;
        constants[115] = 0x51 ^ 0x21;
        constants[116] = 0x5b ^ 0x36 ^ (0x53 ^ 0x4f);
        constants[117] = 0x29 ^ 0x5b;
        constants[118] = 71 + 64 - 116 + 188 ^ 112 + 125 - 144 + 95;
        constants[119] = 0xad ^ 0xb9 ^ (0x5b ^ 0x3b);
        constants[120] = 0x19 ^ 0xc ^ (0xeb ^ 0x8b);
        constants[121] = 0x61 ^ 0x17;
        constants[122] = 57 + 181 - 72 + 55 ^ 54 + 43 - 86 + 159;
        constants[123] = 0x73 ^ 0xb;
        constants[124] = 0xe5 ^ 0xb0 ^ (0x52 ^ 0x7e);
        constants[125] = 0x76 ^ 0x7f ^ (0x74 ^ 7);
        constants[126] = 0xe3 ^ 0x98;
        constants[127] = 0x2d ^ 0x51;
        constants[128] = 0xc7 ^ 0xba;
        constants[129] = 0x4c ^ 0x32;
        // From here on most entries are plain sums, evaluated left to right. For example, 68 + 52
        // - 9 + 16 = 127.
        constants[130] = 68 + 52 - 9 + 16;
        constants[131] = (0x29 ^ 0x48) + (0xe ^ 0x49) - (0xd2 ^ 0xaa) + (0x48 ^ 0x18);
        constants[132] = 104 + 12 - 74 + 87;
        constants[133] = (0x76 ^ 0x1e) + (3 ^ 0x78) - (0xaa ^ 0xc1) + (0x2c ^ 0x26);
        constants[134] = (0x26 ^ 0x54) + (0x35 ^ 0x3c) - (0xec ^ 0xb6) + (0x54 ^ 0x36);
        constants[135] = (0x27 ^ 0x56) + (0x98 ^ 0xaa) - (0xf1 ^ 0xad) + (0x3e ^ 3);
        constants[136] = 80 + 76 - 107 + 84;
        // "- -(...)" subtracts a negated value, so that term is added. Here 4 + 49 + 29 + 52 =
        // 134.
        constants[137] = (0x14 ^ 0x10) + (0xbf ^ 0x8e) - -(0xaa ^ 0xb7) + (0x15 ^ 0x21);
        constants[138] = 18 + 120 - 116 + 113;
        constants[139] = 61 + 56 - 43 + 62;
        constants[140] = (0x93 ^ 0x88) + (0xd2 ^ 0xbd) - (0x71 ^ 0x3f) + (0x2e ^ 0x63);
        constants[141] = 44 + 98 - 105 + 101;
        constants[142] = (0x14 ^ 9) + (0x2e ^ 0x48) - (100 + 111 - 112 + 31) + (98 + 10 - 60 + 90);
        constants[143] = (0x19 ^ 0x5c) + (20 + 35 - -75 + 9) - (29 + 64 - -74 + 5) + (0xdc ^ 0xb4);
        constants[144] = (0x99 ^ 0x80) + (0x13 ^ 0x3e) - (0x8b ^ 0x81) + (0x78 ^ 0x29);
        constants[145] = (0x16 ^ 0x2e) + (0x61 ^ 0x5d) - (0x55 ^ 0x6b) + (0xc8 ^ 0x90);
        constants[146] = 96 + 66 - 19 + 0;
        constants[147] = (0xa1 ^ 0xa4) + (0x65 ^ 0x46) - -(0x7c ^ 0x7a) + (0x56 ^ 0x34);
        constants[148] = 115 + 126 - 173 + 77;
        // A mixed chain like this is still evaluated left to right after every XOR group inside
        // parentheses is resolved. Reordering the terms keeps the sum only while each sign stays
        // attached to its own term.
        constants[149] = 116 + 29 - 139 + 131 + (0xec ^ 0x88) - (161 + 156 - 221 + 123) + (1 + 38 - -45 + 44);
        constants[150] = (6 ^ 0x58) + (0x70 ^ 0x23) - (0x57 ^ 0x25) + (0x17 ^ 0x43);
        constants[151] = 116 + 90 - 74 + 4 + (0x8f ^ 0x9a) - (0xca ^ 0xa3) + (0x1c ^ 0x7c);
        constants[152] = 7 + 114 - 46 + 74;
        constants[153] = 62 + 109 - 82 + 61;
        constants[154] = 51 + 116 - 154 + 138;
        constants[155] = 131 + 132 - 260 + 136 + (0xa1 ^ 0xad) - (0xf6 ^ 0xba) + (0x41 ^ 0xc);
        constants[156] = (7 ^ 0x29) + (17 + 32 - -88 + 10) - (0x70 ^ 0x26) + (0x65 ^ 0x4b);
        constants[157] = 116 + 127 - 101 + 12;
        constants[158] = (0x55 ^ 0x77) + (9 ^ 0x22) - -"  ".length() + (5 ^ 0x49);
        constants[159] = 131 + 108 - 148 + 65;
        constants[160] = (0x54 ^ 0x49) + (0x46 ^ 0x43) - -(0x35 ^ 0xb) + (0x53 ^ 0x6e);
        constants[161] = (0x29 ^ 0x24) + (0xe5 ^ 0x84) - (0x5a ^ 0x6d) + (0xcc ^ 0xab);
        constants[162] = (0xcb ^ 0xc2) + (0x46 ^ 0x41) - -(0x29 ^ 0x43) + (0x12 ^ 0x37);
        constants[163] = 82 + 144 - 142 + 76;
        constants[164] = 82 + 153 - 150 + 76;
        constants[165] = (0xc1 ^ 0xb4) + (0xb8 ^ 0xc1) - (156 + 145 - 259 + 190) + (29 + 28 - -23 + 76);
        constants[166] = (0x43 ^ 0x32) + (0x30 ^ 0x17) - (36 + 83 - 117 + 136) + (9 + 124 - 126 + 142);
        constants[167] = (0x99 ^ 0x89) + (2 + 46 - -76 + 12) - (122 + 71 - 100 + 51) + (154 + 147 - 231 + 86);
        constants[168] = (0x33 ^ 0x21) + (66 + 50 - 18 + 34) - -(0x38 ^ 0x3d) + (0x81 ^ 0x8b);
        constants[169] = 137 + 139 - 218 + 108;
        constants[170] = 32 + 161 - 83 + 57;
        constants[171] = 48 + 44 - 50 + 126;
        constants[172] = 114 + 15 - 105 + 145;
        constants[173] = 46 + 143 - 63 + 44;
        constants[174] = 37 + 168 - 103 + 69;
        constants[175] = 151 + 61 - 144 + 104;
        constants[176] = (0x39 ^ 0x53) + (0xc ^ 0x79) - (120 + 18 - 120 + 114) + (0x6b ^ 0x39);
        constants[177] = (0xf9 ^ 0xc1) + (0x2b ^ 0x4c) - (0x57 ^ 0x10) + (0x15 ^ 0x43);
        constants[178] = 23 + 72 - 71 + 151;
        constants[179] = (0x79 ^ 0x5d) + (0xbd ^ 0xb4) - -(0x2c ^ 0x44) + (0x26 ^ 0x3d);
        constants[180] = (0x7c ^ 0x1a) + (0xc8 ^ 0x90) - (0xbd ^ 0xa8) + (0x3d ^ 0x35);
        constants[181] = 53 + 111 - 58 + 72;
        constants[182] = 115 + 137 - 247 + 174;
        constants[183] = (0x5c ^ 4) + (0x2a ^ 0x1d) - (0x49 ^ 0x32) + (66 + 99 - 89 + 84);
        constants[184] = (0xb3 ^ 0x9b) + (33 + 120 - 110 + 91) - (0x73 ^ 0x22) + (0x12 ^ 0x4a);
        constants[185] = 124 + 164 - 211 + 105;
        constants[186] = (0x71 ^ 0x18) + (0x34 ^ 0x6d) - (0x44 ^ 0xb) + (0xd3 ^ 0x97);
        constants[187] = (0x79 ^ 0x28) + (106 + 27 - -32 + 2) - (42 + 76 - 35 + 55) + (0x3f ^ 0x75);
        constants[188] = 48 + 78 - 3 + 62;
        constants[189] = 36 + 97 - 39 + 92;
        constants[190] = (0x41 ^ 0x5a) + (0x1e ^ 0x2a) - -(0x4e ^ 0x5f) + (0x39 ^ 0x62);
        constants[191] = 81 + 104 - 73 + 76;
        constants[192] = 114 + 58 - 3 + 16 + (0x36 ^ 0x1e) - (96 + 79 - 150 + 103) + (0x4a ^ 0x16);
        constants[193] = (0x1d ^ 0x16) + (0 ^ 0x12) - -(85 + 89 - 171 + 130) + (0x21 ^ 0x3d);
        constants[194] = (0x56 ^ 0x7e) + (0xc ^ 0x5d) - -(0xe1 ^ 0xc7) + (0xaf ^ 0x8f);
        constants[195] = (0xb1 ^ 0xb6) + (120 + 103 - 150 + 77) - (122 + 109 - 137 + 57) + (163 + 125 - 138 + 36);
        constants[196] = (0x10 ^ 0x5c) + (0x29 ^ 0xf) - -(0xb7 ^ 0x8b) + (0x76 ^ 0x65);
        constants[197] = 90 + 105 - 120 + 119;
        constants[198] = 64 + 184 - 128 + 75;
        constants[199] = 80 + 12 - -59 + 45;
        constants[200] = 23 + 12 - -94 + 68;
        constants[201] = 38 + 82 - 64 + 142;
        constants[202] = 98 + 120 - 99 + 80;
        constants[203] = (0x65 ^ 0x59) + (0x57 ^ 0x17) - (0x21 ^ 0x2e) + (0x5c ^ 7);
        constants[204] = (0xbf ^ 0xa2) + (0xbe ^ 0x88) - (0xb6 ^ 0xae) + (50 + 34 - 40 + 98);
        constants[205] = (0x7a ^ 0x45) + (0x96 ^ 0xc0) - -(0x82 ^ 0x87) + (0x70 ^ 0x40);
        constants[206] = (0x12 ^ 0x3b) + (0xf2 ^ 0xb0) - -(0xd5 ^ 0xc0) + (0x12 ^ 0x59);
        constants[207] = 79 + 37 - -85 + 3;
        constants[208] = 190 + 15 - 7 + 7;
        constants[209] = (0x75 ^ 0x20) + (137 + 9 - 28 + 39) - (0x17 ^ 0x39) + (0x1f ^ 0x15);
        constants[210] = 181 + 100 - 104 + 30;
        constants[211] = 130 + 178 - 154 + 54;
        constants[212] = (0x36 ^ 0x14) + (78 + 48 - -27 + 55) - (93 + 142 - 68 + 44) + (166 + 70 - 175 + 117);
        constants[213] = 89 + 118 - 2 + 5;
        constants[214] = 41 + 34 - -67 + 39 + (0x39 ^ 0x1b) - (0x50 ^ 0x4c) + (0x1f ^ 7);
        constants[215] = (0x7d ^ 9) + (64 + 48 - -33 + 48) - (14 + 207 - 16 + 19) + (113 + 37 - 33 + 10);
        constants[216] = 199 + 188 - 228 + 54;
        constants[217] = 60 + 57 - 16 + 113;
        constants[218] = (0x38 ^ 0x40) + (30 + 87 - 77 + 174) - (71 + 31 - -78 + 64) + (0xfc ^ 0x81);
        constants[219] = 192 + 185 - 204 + 43;
        // ~0x1000 & 0x114f clears only bit 0x1000, leaving 0x14f (335), which is then subtracted.
        constants[220] = 30 + 153 - -12 + 12 + (66 + 153 - 183 + 167) - (~0x1000 & 0x114f) + (122 + 75 - 177 + 122);
        constants[221] = 13 + 5 - -180 + 20;
        constants[222] = 37 + 34 - -56 + 3 + (191 + 41 - 110 + 72) - (83 + 160 - 86 + 45) + (0x77 ^ 0x16);
        constants[223] = (0x48 ^ 0x74) + (29 + 22 - -38 + 45) - (0x71 ^ 0x7a) + (0x27 ^ 2);
        constants[224] = 5 + 121 - 5 + 25 + (112 + 73 - 126 + 83) - (15 + 131 - 23 + 68) + (0x65 ^ 0x19);
        constants[225] = 143 + 154 - 167 + 31 + (100 + 156 - 121 + 36) - (224 + 141 - 198 + 66) + (0xef ^ 0x94);
        constants[226] = (0x64 ^ 0x16) + (0x6a ^ 0x2f) - -(0x44 ^ 0x57) + (0x71 ^ 0x64);
        constants[227] = 40 + 200 - 153 + 137;
        constants[228] = 194 + 31 - 163 + 163;
        constants[229] = 66 + 105 - -54 + 1;
        constants[230] = (0x33 ^ 0xb) + (3 ^ 0x1c) - -(3 ^ 0x7b) + (0x17 ^ 3);
        constants[231] = 169 + 215 - 309 + 153;
        constants[232] = 150 + 180 - 220 + 119;
        constants[233] = 54 + 65 - -8 + 103;
        constants[234] = 48 + 111 - 125 + 197;
        constants[235] = (0xc ^ 0x1f) + (0x3a ^ 0x6b) - -(0x89 ^ 0x9a) + (0x68 ^ 0x19);
        constants[236] = (0x5d ^ 0x5b) + (0xd9 ^ 0xc6) - -(0x3d ^ 0x47) + (0x72 ^ 0x38);
        constants[237] = 196 + 30 - 219 + 227;
        constants[238] = (0x21 ^ 0x1c) + (0x6c ^ 0x14) - (0x40 ^ 0x6f) + (0xf6 ^ 0x93);
        constants[239] = 74 + 65 - 9 + 75 + (46 + 182 - 181 + 150) - (~0x20a0 & 0x21be) + (0xf0 ^ 0x88);
        constants[240] = 214 + 112 - 286 + 197;
        constants[241] = 86 + 98 - 29 + 83;
        constants[242] = 5 + 156 - 22 + 100;
        constants[243] = 110 + 31 - -73 + 26;
        constants[244] = 41 + 80 - -87 + 33;
        constants[245] = 210 + 161 - 321 + 192;
        constants[246] = 196 + 185 - 255 + 117;
        constants[247] = (0x62 ^ 0x78) + (0x2f ^ 0x3e) - "   ".length() + (28 + 163 - 17 + 30);
        constants[248] = 6 + 48 - -92 + 66 + (118 + 61 - 79 + 39) - (67 + 31 - 1 + 143) + (89 + 126 - 124 + 43);
        constants[249] = (0xf ^ 0x19) + (160 + 150 - 252 + 182) - (129 + 60 - 81 + 142) + (47 + 167 - 126 + 146);
        constants[250] = 154 + 26 - 124 + 191;
        constants[251] = (0x25 ^ 0x37) + (0xe3 ^ 0xaf) - -(0x1a ^ 0x15) + (40 + 99 - 79 + 79);
        constants[252] = 226 + 222 - 301 + 102;
        constants[253] = 24 + 63 - -10 + 153;
        constants[254] = (0xc0 ^ 0xc5) + (125 + 151 - 106 + 36) - (39 + 97 - 33 + 29) + (81 + 48 - 122 + 165);
        constants[255] = 241 + 212 - 367 + 166;
        constants[256] = (0xf5 ^ 0x9e) + (0x36 ^ 0x58) - (129 + 182 - 231 + 112) + (48 + 93 - -28 + 59);
        constants[257] = (0xd9 ^ 0x8f) + (0xec ^ 0xb3) - (45 + 146 - 164 + 153) + (95 + 81 - -55 + 22);
        constants[258] = 216 + 167 - 147 + 19;
        // The negation applies to the first masked value before the final &, and works in 32-bit
        // two's complement. ~8 & 0x7efe = 0x7ef6, its negation ends in 0x810a, and 0x810a & 0x7ff5
        // = 0x100, which is 256.
        constants[259] = -(~8 & 0x7efe) & (~8 & 0x7ffd);
        constants[260] = ~0x489a & 0x499b;
        // When the first operand's bits are all contained in the second, this leaves only their
        // difference. 0x73be minus the bits of 0x72bc is 0x0102, which is 258.
        constants[261] = ~0x72bc & 0x73be;
        // The negated-and-masked form is sensitive to every bit of both masks. Changing one hex
        // digit can move the result far from its neighbours, so recompute the value when editing
        // any of these lines.
        constants[262] = -(~0x1302 & 0x7b17) & (~0x6e0 & 0x6ff7);
        constants[263] = ~0x6e32 & 0x6f36;
        constants[264] = ~0x38ba & 0x39bf;
        constants[265] = -(~0x18c & 0x79cd) & (~0x611 & 0x7f57);
        constants[266] = ~0x50f0 & 0x51f7;
        constants[267] = ~0x30f4 & 0x31fc;
        constants[268] = ~0x7200 & 0x7309;
        constants[269] = ~0x2035 & 0x213f;
        // ~0 has every bit set, so the second operand is just 0x2feb.
        constants[270] = -(~0x11c & 0x2ffd) & (~0 & 0x2feb);
        constants[271] = -(~0xb98 & 0x3bda) & (~0x682 & 0x37cf);
        constants[272] = ~0x4672 & 0x477f;
        constants[273] = ~0x8e1 & 0x9ef;
        constants[274] = -(~0xaa0 & 0x7eb1) & (~0xa0 & 0x75bf);
        constants[275] = -(~0x509 & 0x7d6b) & (~0x40e & 0x7d7f);
        constants[276] = ~0x28e4 & 0x29f5;
        constants[277] = ~0x38c5 & 0x39d7;
        constants[278] = ~0x4c88 & 0x4d9b;
    }
}
