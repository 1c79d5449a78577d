/*
 * Applies a fixed network of bitwise AND, OR, XOR and AND-NOT steps to the numbered words of a
 * CipherState that the constructor receives and keeps. The reference is stored as given, so apply
 * reads and rewrites the same object that any other holder of it sees, and each call advances
 * those words once more. apply does not touch its byte-array parameters; values enter and leave
 * through the state fields. No shifts, rotations or arithmetic appear, so each bit position of the
 * words is transformed independently of the others. Many words are overwritten and reused several
 * times, which makes the order of the steps significant.
 */
package unnamed;

/**
 * Implements BlockCipher by turning apply into an in-place update of the shared CipherState words;
 * both the class and apply are final, so a subclass cannot replace the step sequence.
 */
final class BitsliceRound implements BlockCipher
{
    /**
     * The only field, holding the word store that apply reads and overwrites; two BitsliceRound
     * objects built on the same CipherState act on the same words, and interleaved calls see each
     * other's results.
     */
    private CipherState state;

    /**
     * Keeps the given CipherState without copying it; a null argument is accepted here and only
     * fails later, as a NullPointerException on the first field read in apply.
     */
    BitsliceRound(CipherState state)
    {
        this.state = state;
    }

    // One bitsliced round over the shared state words; the byte arrays are not touched.
    @Override
    public final void apply(final byte input[], final byte output[])
    {
        // slice83 becomes (slice164 AND-NOT (slice83 XOR slice81)) XOR slice140. With four-bit
        // lanes 83=1100, 81=1010, 164=1111 and 140=0000, the XOR gives 0110, 1111 AND 1001 gives
        // 1001, and XOR 0000 leaves 1001. slice81 and slice140 must be read here, before both are
        // reassigned a few steps below.
        this.state.slice83 ^= this.state.slice81;
        this.state.slice83 = this.state.slice164 & ~this.state.slice83;
        this.state.slice83 ^= this.state.slice140;
        // slice31 absorbs that mixed value and then serves, with slice63, slice39 and slice15, as
        // input to the run of derived words that follows; moving this XOR later would feed those
        // words the unmixed slice31.
        this.state.slice31 ^= this.state.slice83;
        // slice83 is reused once its combined value has gone into slice31; it now holds slice15 OR
        // slice31 until a later XOR adds slice178 into it.
        this.state.slice83 = this.state.slice15 | this.state.slice31;
        // slice140 is overwritten after its old value was read in the slice83 step; it now holds
        // slice63 OR slice31 for the slice153 and slice178 derivations.
        this.state.slice140 = this.state.slice63 | this.state.slice31;
        this.state.slice81 = this.state.slice31 & this.state.slice63;
        // slice18 is slice39 AND slice31 AND slice63, read from the fresh slice81 before slice81
        // is replaced by slice31 AND slice15.
        this.state.slice18 = this.state.slice39 & this.state.slice81;
        this.state.slice155 = this.state.slice63 ^ this.state.slice31;
        // slice153 is (slice39 AND-NOT slice155) XOR (slice63 OR slice31), with slice155 being
        // slice63 XOR slice31.
        this.state.slice153 = this.state.slice39 & ~this.state.slice155;
        this.state.slice153 ^= this.state.slice140;
        // x AND y XOR y equals y AND-NOT x, so slice48 ends as slice155 AND-NOT slice39: with
        // slice39=1100 and slice155=1010, 1000 XOR 1010 gives 0010, which is 1010 AND 0011.
        this.state.slice48 = this.state.slice39 & this.state.slice155;
        this.state.slice48 ^= this.state.slice155;
        // slice160, slice95 and the slice181 step below all read this slice155; its later
        // reassignment to (slice39 AND slice31) XOR slice63 has to stay after those three reads.
        this.state.slice160 = this.state.slice39 & ~this.state.slice155;
        this.state.slice95 = this.state.slice155 ^ this.state.slice39;
        this.state.slice58 = this.state.slice39 & ~this.state.slice31;
        // slice178 is (slice39 AND slice31) XOR (slice63 OR slice31), read from slice140 before
        // slice140 is rebuilt as (slice39 AND slice31) XOR (slice31 AND slice63).
        this.state.slice178 = this.state.slice39 & this.state.slice31;
        this.state.slice178 ^= this.state.slice140;
        this.state.slice140 = this.state.slice39 & this.state.slice31;
        this.state.slice140 ^= this.state.slice81;
        // slice81 now takes slice31 AND slice15; its previous value was last read by the slice140
        // rebuild above, and this new one is later combined with slice7.
        this.state.slice81 = this.state.slice31 & this.state.slice15;
        // slice179 is slice63 AND-NOT slice31, and OR-ing it with slice31 puts slice63 OR slice31
        // into slice181: with slice63=1100 and slice31=1010, slice179 is 0100, and 0100 OR 1010 is
        // 1110, equal to 1100 OR 1010.
        this.state.slice179 = this.state.slice63 & ~this.state.slice31;
        this.state.slice180 = this.state.slice39 & ~this.state.slice179;
        this.state.slice181 = this.state.slice179 | this.state.slice31;
        this.state.slice182 = this.state.slice39 & this.state.slice181;
        this.state.slice182 ^= this.state.slice179;
        // slice147 is not reset; it accumulates slice181 into its existing contents, and slice181
        // has to be read here before it is reassigned to (slice39 AND slice181) XOR slice155.
        this.state.slice147 ^= this.state.slice181;
        this.state.slice181 = this.state.slice39 & this.state.slice181;
        this.state.slice181 ^= this.state.slice155;
        // slice179 becomes slice39 AND-NOT slice179, the same expression already stored in
        // slice180, but slice180 is then changed by the XOR with slice185 while slice179 keeps the
        // plain value.
        this.state.slice179 = this.state.slice39 & ~this.state.slice179;
        this.state.slice155 = this.state.slice39 & this.state.slice31;
        this.state.slice155 ^= this.state.slice63;
        this.state.slice183 = this.state.slice39 & ~this.state.slice31;
        // slice184 is slice31 AND-NOT slice63, so slice185 = slice31 AND-NOT slice184 reduces to
        // slice31 AND slice63: with slice31=1010 and slice63=1100, slice184 is 0010 and 1010 AND
        // 1101 is 1000.
        this.state.slice184 = this.state.slice31 & ~this.state.slice63;
        this.state.slice185 = this.state.slice31 & ~this.state.slice184;
        this.state.slice180 ^= this.state.slice185;
        // slice85, like slice147, is updated in place with XOR rather than assigned, so whatever
        // it held on entry carries into its result.
        this.state.slice85 ^= this.state.slice185;
        // slice185, slice183, slice186 and slice187 are all built from slice184 and slice39,
        // closing the group drawn from slice31, slice63, slice39 and slice15 before the code turns
        // to slice145.
        this.state.slice185 = this.state.slice39 & ~this.state.slice184;
        this.state.slice185 ^= this.state.slice184;
        this.state.slice183 ^= this.state.slice184;
        this.state.slice186 = this.state.slice39 & ~this.state.slice184;
        this.state.slice186 ^= this.state.slice31;
        this.state.slice187 = this.state.slice184 ^ this.state.slice39;
        // slice145 absorbs slice24, and the next four steps put ((slice40 AND-NOT ((slice145 AND
        // slice149) XOR slice62)) XOR slice170) into slice188, which is XORed into slice107 and
        // from there into slice37.
        this.state.slice145 ^= this.state.slice24;
        this.state.slice188 = this.state.slice145 & this.state.slice149;
        this.state.slice188 ^= this.state.slice62;
        this.state.slice188 = this.state.slice40 & ~this.state.slice188;
        this.state.slice188 ^= this.state.slice170;
        this.state.slice107 ^= this.state.slice188;
        // slice37 reads slice107 after slice107 took in slice188; swapping these two XORs would
        // leave slice188 out of slice37.
        this.state.slice37 ^= this.state.slice107;
        // slice120 chains slice145, slice40, slice77 and slice32 and then adds slice103, which
        // absorbed slice25 after slice25 absorbed slice145; the result is folded into slice89,
        // used later as a mask for the slice55 and slice9 groups.
        this.state.slice120 ^= this.state.slice145;
        this.state.slice120 = this.state.slice40 & ~this.state.slice120;
        this.state.slice120 ^= this.state.slice77;
        this.state.slice120 = this.state.slice120 & ~this.state.slice32;
        this.state.slice25 ^= this.state.slice145;
        this.state.slice103 ^= this.state.slice25;
        this.state.slice120 ^= this.state.slice103;
        this.state.slice89 ^= this.state.slice120;
        // slice0 is cleared in lanes where slice129 is 1, and this masked value is kept: it feeds
        // slice169 here, the slice19 step further on and the XOR into slice71 later, before slice0
        // is reassigned from slice122, slice102 and slice94.
        this.state.slice0 = this.state.slice0 & ~this.state.slice129;
        this.state.slice169 ^= this.state.slice0;
        // slice109 accumulates slice169, is masked as slice75 AND-NOT slice109 and XORed with
        // slice16, and the result is added into slice42, which then acts as the selector for the
        // many words that follow.
        this.state.slice109 ^= this.state.slice169;
        this.state.slice109 = this.state.slice75 & ~this.state.slice109;
        this.state.slice109 ^= this.state.slice16;
        this.state.slice42 ^= this.state.slice109;
        // slice109 is reused to hold slice152 XOR the updated slice42, a value the slice166 chain
        // consumes further down.
        this.state.slice109 = this.state.slice152 ^ this.state.slice42;
        // Several words in this run, such as slice80, slice141, slice144, slice78 and slice27, are
        // replaced by slice42 AND, or AND-NOT, their own earlier value, so their entry contents
        // matter; the result is then commonly gated by slice26 and OR-ed with slice124.
        this.state.slice80 = this.state.slice42 & ~this.state.slice80;
        this.state.slice141 = this.state.slice42 & this.state.slice141;
        this.state.slice141 ^= this.state.slice151;
        this.state.slice141 = this.state.slice26 & ~this.state.slice141;
        // slice151 reads slice34 and slice13 before slice13 is itself replaced by (slice42 AND
        // slice50) XOR slice59, so this step has to precede that reassignment.
        this.state.slice151 = this.state.slice42 & ~this.state.slice34;
        this.state.slice151 ^= this.state.slice13;
        this.state.slice151 = this.state.slice26 & this.state.slice151;
        this.state.slice13 = this.state.slice42 & this.state.slice50;
        this.state.slice13 ^= this.state.slice59;
        this.state.slice144 = this.state.slice42 & this.state.slice144;
        this.state.slice144 = this.state.slice26 & this.state.slice144;
        this.state.slice144 ^= this.state.slice80;
        // slice144 becomes slice124 OR ((slice26 AND slice42 AND slice144) XOR slice80); lanes
        // where slice124 is 1 are forced to 1 before slice27 is added in.
        this.state.slice144 = this.state.slice124 | this.state.slice144;
        this.state.slice78 = this.state.slice42 & this.state.slice78;
        this.state.slice78 ^= this.state.slice138;
        this.state.slice27 = this.state.slice42 & this.state.slice27;
        this.state.slice27 = this.state.slice26 & ~this.state.slice27;
        // slice165 follows the same select, gate and OR pattern using slice152 and slice78, then
        // takes in slice141 after slice141 gained slice52 ((slice42 AND-NOT slice52) XOR
        // slice137); the combined value is XORed into slice7.
        this.state.slice165 = this.state.slice42 & ~this.state.slice165;
        this.state.slice165 ^= this.state.slice152;
        this.state.slice165 = this.state.slice26 & ~this.state.slice165;
        this.state.slice165 ^= this.state.slice78;
        this.state.slice165 = this.state.slice124 | this.state.slice165;
        this.state.slice52 = this.state.slice42 & ~this.state.slice52;
        this.state.slice52 ^= this.state.slice137;
        this.state.slice141 ^= this.state.slice52;
        this.state.slice165 ^= this.state.slice141;
        // slice7 becomes a selector: the next words take its AND, OR and AND-NOT with slice37.
        // With slice7=1100 and slice37=1010, slice165 and slice52 both come out 0100, slice141 is
        // 1110, slice137 is 1000 and slice78 is 0010.
        this.state.slice7 ^= this.state.slice165;
        // slice81 turns into slice7 AND-NOT (slice31 AND slice15), using the product stored in
        // slice81 earlier.
        this.state.slice81 = this.state.slice7 & ~this.state.slice81;
        this.state.slice165 = this.state.slice7 & ~this.state.slice37;
        this.state.slice141 = this.state.slice37 | this.state.slice7;
        this.state.slice52 = this.state.slice141 & ~this.state.slice37;
        this.state.slice137 = this.state.slice7 & this.state.slice37;
        this.state.slice78 = this.state.slice37 & ~this.state.slice7;
        // slice151 takes in slice79, is OR-ed with slice124, then takes in slice110, which
        // includes the new slice13; the sum updates slice47.
        this.state.slice79 = this.state.slice42 & this.state.slice79;
        this.state.slice79 ^= this.state.slice106;
        this.state.slice151 ^= this.state.slice79;
        this.state.slice151 = this.state.slice124 | this.state.slice151;
        this.state.slice110 = this.state.slice42 & ~this.state.slice110;
        this.state.slice110 ^= this.state.slice116;
        this.state.slice110 = this.state.slice26 & this.state.slice110;
        this.state.slice110 ^= this.state.slice13;
        this.state.slice151 ^= this.state.slice110;
        this.state.slice47 ^= this.state.slice151;
        // slice85 becomes slice47 AND-NOT its accumulated value, so it must follow both the
        // slice47 update and the earlier XOR of slice185 into slice85; slice179 is added to it
        // later.
        this.state.slice85 = this.state.slice47 & ~this.state.slice85;
        // slice166 and slice142 feed slice73, which is gated by slice26, cleared in lanes where
        // slice124 is 1, given slice166 and XORed into slice161; slice73 is then reused as
        // slice161 OR slice134.
        this.state.slice166 = this.state.slice42 & this.state.slice166;
        this.state.slice166 ^= this.state.slice35;
        this.state.slice166 = this.state.slice26 & this.state.slice166;
        this.state.slice166 ^= this.state.slice109;
        this.state.slice142 = this.state.slice42 & ~this.state.slice142;
        this.state.slice142 ^= this.state.slice118;
        this.state.slice73 = this.state.slice42 & ~this.state.slice73;
        this.state.slice73 ^= this.state.slice69;
        this.state.slice73 = this.state.slice26 & ~this.state.slice73;
        this.state.slice73 ^= this.state.slice142;
        this.state.slice73 = this.state.slice73 & ~this.state.slice124;
        this.state.slice73 ^= this.state.slice166;
        this.state.slice161 ^= this.state.slice73;
        this.state.slice73 = this.state.slice161 | this.state.slice134;
        // slice3 becomes (slice3 AND-NOT slice42) XOR slice138 and is combined with the gated
        // slice27 into slice144, which is then XORed into slice21.
        this.state.slice3 = this.state.slice3 & ~this.state.slice42;
        this.state.slice3 ^= this.state.slice138;
        this.state.slice27 ^= this.state.slice3;
        this.state.slice144 ^= this.state.slice27;
        this.state.slice21 ^= this.state.slice144;
        // slice19 becomes (slice117 AND-NOT (slice19 AND-NOT slice0)) XOR slice131, reading
        // slice131 before it is replaced by slice157 XOR slice38; the value flows through slice128
        // into slice38.
        this.state.slice19 = this.state.slice19 & ~this.state.slice0;
        this.state.slice19 = this.state.slice117 & ~this.state.slice19;
        this.state.slice19 ^= this.state.slice131;
        this.state.slice128 ^= this.state.slice19;
        this.state.slice38 ^= this.state.slice128;
        // With slice38 updated, a long run uses it as selector, with slice54, slice76 and slice46
        // masking one family of words and slice132 and slice56 another; slice128 and slice19 here
        // both derive from (slice38 AND-NOT slice66) XOR slice43.
        this.state.slice128 = this.state.slice38 & ~this.state.slice66;
        this.state.slice128 ^= this.state.slice43;
        this.state.slice19 = this.state.slice128 & ~this.state.slice54;
        this.state.slice128 = this.state.slice54 | this.state.slice128;
        // slice131, now slice157 XOR slice38, is used twice: masked by slice54 into slice144 and
        // XORed into slice111, which later reaches slice27 through slice128.
        this.state.slice131 = this.state.slice157 ^ this.state.slice38;
        this.state.slice144 = this.state.slice131 & ~this.state.slice54;
        this.state.slice111 ^= this.state.slice131;
        this.state.slice27 = this.state.slice125 ^ this.state.slice38;
        this.state.slice27 = this.state.slice27 & ~this.state.slice54;
        this.state.slice3 = this.state.slice38 & this.state.slice164;
        this.state.slice3 ^= this.state.slice43;
        // slice88, slice143 and slice90 are OR-ed in place with slice38, so lanes where slice38 is
        // 1 become 1 before the following XOR, while their entry values still show through where
        // slice38 is 0.
        this.state.slice88 |= this.state.slice38;
        this.state.slice88 ^= this.state.slice17;
        this.state.slice143 |= this.state.slice38;
        this.state.slice143 ^= this.state.slice104;
        this.state.slice143 |= this.state.slice132;
        // slice104 briefly holds slice57 XOR slice38 so it can be added into slice100, then is
        // reassigned to (slice38 AND-NOT slice164) XOR slice157; slice100 is read by the slice142
        // chain before its own reassignment further down.
        this.state.slice104 = this.state.slice57 ^ this.state.slice38;
        this.state.slice100 ^= this.state.slice104;
        this.state.slice104 = this.state.slice38 & ~this.state.slice164;
        this.state.slice104 ^= this.state.slice157;
        this.state.slice90 |= this.state.slice38;
        this.state.slice90 ^= this.state.slice96;
        this.state.slice17 = this.state.slice68 | this.state.slice38;
        this.state.slice17 |= this.state.slice132;
        this.state.slice138 = this.state.slice38 & this.state.slice43;
        this.state.slice166 = this.state.slice138 & ~this.state.slice54;
        // slice142 = (slice38 AND slice30) XOR slice30, which is slice30 AND-NOT slice38: with
        // slice38=1100 and slice30=1010, 1000 XOR 1010 gives 0010. It is added into slice144
        // before slice142 is reused.
        this.state.slice142 = this.state.slice38 & this.state.slice30;
        this.state.slice142 ^= this.state.slice30;
        this.state.slice144 ^= this.state.slice142;
        this.state.slice142 = this.state.slice38 & ~this.state.slice91;
        this.state.slice142 ^= this.state.slice43;
        // slice19 combines its slice54-masked value with (slice38 AND-NOT slice91) XOR slice43 and
        // is then OR-ed with slice76, forcing lanes set in slice76 to 1.
        this.state.slice19 ^= this.state.slice142;
        this.state.slice19 |= this.state.slice76;
        this.state.slice146 = this.state.slice38 & this.state.slice146;
        this.state.slice146 ^= this.state.slice126;
        // slice142 here starts from slice133 AND-NOT slice38, passes through masks from slice132
        // and slice56 and picks up slice92, slice113 and slice100 before being XORed into
        // slice112; slice133 is read before it is reassigned later.
        this.state.slice142 = this.state.slice133 & ~this.state.slice38;
        this.state.slice142 ^= this.state.slice92;
        this.state.slice142 = this.state.slice142 & ~this.state.slice132;
        this.state.slice142 ^= this.state.slice113;
        this.state.slice142 = this.state.slice56 & ~this.state.slice142;
        this.state.slice142 ^= this.state.slice100;
        this.state.slice112 ^= this.state.slice142;
        // slice100 is rebuilt in layers: AND-NOT slice54, XOR slice104, AND-NOT slice76, XOR
        // slice3, then OR slice46. It waits until slice104 and slice3 hold the newer values
        // computed above.
        this.state.slice142 = this.state.slice38 & this.state.slice30;
        this.state.slice142 = this.state.slice142 & ~this.state.slice54;
        this.state.slice100 = this.state.slice38 & ~this.state.slice30;
        this.state.slice100 ^= this.state.slice43;
        this.state.slice100 = this.state.slice100 & ~this.state.slice54;
        this.state.slice100 ^= this.state.slice104;
        this.state.slice100 = this.state.slice100 & ~this.state.slice76;
        this.state.slice100 ^= this.state.slice3;
        this.state.slice100 |= this.state.slice46;
        // slice3 is reused twice: first as slice38 AND slice126, added to slice17 before slice17
        // is masked by slice56, then as (slice38 AND-NOT slice164) XOR slice139, which feeds
        // slice104 and slice142.
        this.state.slice3 = this.state.slice38 & this.state.slice126;
        this.state.slice17 ^= this.state.slice3;
        this.state.slice17 = this.state.slice56 & this.state.slice17;
        this.state.slice3 = this.state.slice38 & ~this.state.slice164;
        this.state.slice3 ^= this.state.slice139;
        this.state.slice104 = this.state.slice54 | this.state.slice3;
        this.state.slice142 ^= this.state.slice3;
        // slice150 is OR-ed in place with slice38, then combined with slice87, slice132 and
        // slice88; it must read slice88 before slice88 is replaced by (slice38 AND slice164) XOR
        // slice139.
        this.state.slice150 |= this.state.slice38;
        this.state.slice150 ^= this.state.slice87;
        this.state.slice150 = this.state.slice150 & ~this.state.slice132;
        this.state.slice150 ^= this.state.slice88;
        // slice27 adds slice88, is OR-ed with slice76, takes in slice144 (slice131 masked by
        // slice54, plus slice142) and is OR-ed with slice46, so lanes set in slice46 end as 1;
        // slice144 is reassigned after that read.
        this.state.slice88 = this.state.slice38 & this.state.slice164;
        this.state.slice88 ^= this.state.slice139;
        this.state.slice27 ^= this.state.slice88;
        this.state.slice27 |= this.state.slice76;
        this.state.slice27 ^= this.state.slice144;
        this.state.slice27 |= this.state.slice46;
        this.state.slice144 = this.state.slice38 & this.state.slice157;
        this.state.slice144 ^= this.state.slice139;
        // slice65 is first (slice38 AND slice65) XOR slice70 and goes into slice143; it is then
        // reassigned to (slice38 AND-NOT slice139) XOR slice157, which feeds slice148, slice166
        // and, through slice91, the slice121 update.
        this.state.slice65 = this.state.slice38 & this.state.slice65;
        this.state.slice65 ^= this.state.slice70;
        this.state.slice143 ^= this.state.slice65;
        this.state.slice65 = this.state.slice38 & ~this.state.slice139;
        this.state.slice65 ^= this.state.slice157;
        this.state.slice148 ^= this.state.slice65;
        this.state.slice166 ^= this.state.slice65;
        this.state.slice166 = this.state.slice166 & ~this.state.slice76;
        // slice57 is OR-ed with slice38, then combined with slice70, slice132, slice90, slice56
        // and slice143; the total updates slice51 before slice57 is reused.
        this.state.slice57 |= this.state.slice38;
        this.state.slice57 ^= this.state.slice70;
        this.state.slice57 |= this.state.slice132;
        this.state.slice57 ^= this.state.slice90;
        this.state.slice57 = this.state.slice56 & this.state.slice57;
        this.state.slice57 ^= this.state.slice143;
        this.state.slice51 ^= this.state.slice57;
        // slice57 = (slice38 AND slice30) XOR slice91 is read by the slice91 rebuild first, as
        // slice54 AND-NOT slice57, then overwritten as slice54 OR slice57; reversing these would
        // feed slice91 the wrong value.
        this.state.slice57 = this.state.slice38 & this.state.slice30;
        this.state.slice57 ^= this.state.slice91;
        this.state.slice91 = this.state.slice54 & ~this.state.slice57;
        this.state.slice91 ^= this.state.slice65;
        this.state.slice91 = this.state.slice91 & ~this.state.slice76;
        this.state.slice91 ^= this.state.slice142;
        this.state.slice91 = this.state.slice46 | this.state.slice91;
        this.state.slice57 = this.state.slice54 | this.state.slice57;
        this.state.slice57 ^= this.state.slice138;
        this.state.slice57 = this.state.slice76 | this.state.slice57;
        this.state.slice57 ^= this.state.slice148;
        this.state.slice57 = this.state.slice57 & ~this.state.slice46;
        // slice148 is reassigned after its accumulated value was read into slice57 above, and the
        // new value reaches slice9 through slice19 and slice100.
        this.state.slice148 = this.state.slice38 & ~this.state.slice66;
        this.state.slice148 = this.state.slice54 | this.state.slice148;
        this.state.slice148 ^= this.state.slice144;
        this.state.slice19 ^= this.state.slice148;
        this.state.slice100 ^= this.state.slice19;
        // slice9 is updated in place and then drives a small group with slice134 and slice63:
        // slice148 and slice138 both equal slice134 AND-NOT slice9, and slice142 = (slice134 AND
        // slice9) XOR slice9, which is slice9 AND-NOT slice134.
        this.state.slice9 ^= this.state.slice100;
        this.state.slice100 = this.state.slice9 ^ this.state.slice134;
        this.state.slice19 = this.state.slice100 & ~this.state.slice63;
        this.state.slice148 = this.state.slice134 & ~this.state.slice9;
        this.state.slice144 = this.state.slice148 & this.state.slice63;
        this.state.slice138 = this.state.slice134 & ~this.state.slice9;
        this.state.slice142 = this.state.slice134 & this.state.slice9;
        this.state.slice142 ^= this.state.slice9;
        this.state.slice19 ^= this.state.slice142;
        // slice19 is 1 in a lane when slice89 is 1 there and the combined value just built is 0.
        this.state.slice19 = this.state.slice89 & ~this.state.slice19;
        // slice133 becomes slice38 AND-NOT its old value, then is mixed with slice126, slice132,
        // slice146, slice56 and slice150; the result updates slice55, the selector for the next
        // group together with the masks slice47 and slice89.
        this.state.slice133 = this.state.slice38 & ~this.state.slice133;
        this.state.slice133 ^= this.state.slice126;
        this.state.slice133 |= this.state.slice132;
        this.state.slice133 ^= this.state.slice146;
        this.state.slice133 = this.state.slice56 & ~this.state.slice133;
        this.state.slice133 ^= this.state.slice150;
        this.state.slice55 ^= this.state.slice133;
        // slice140 still holds (slice39 AND slice31) XOR (slice31 AND slice63); AND with slice55,
        // XOR slice153 and the slice47 mask turn it into one term of the value later XORed into
        // slice86.
        this.state.slice140 = this.state.slice140 & this.state.slice55;
        this.state.slice140 ^= this.state.slice153;
        this.state.slice140 = this.state.slice47 & ~this.state.slice140;
        // slice179 is OR-ed with slice55, XORed with slice153 and added into slice85, which
        // completes slice85 before it joins the slice140 result.
        this.state.slice179 |= this.state.slice55;
        this.state.slice179 ^= this.state.slice153;
        this.state.slice85 ^= this.state.slice179;
        this.state.slice58 = this.state.slice58 & ~this.state.slice55;
        this.state.slice58 ^= this.state.slice147;
        this.state.slice58 = this.state.slice47 & this.state.slice58;
        // slice179 is reused as (slice180 AND slice55) XOR slice160; slice180 must still hold its
        // earlier value here because it is replaced by slice55 AND-NOT slice180 further down.
        this.state.slice179 = this.state.slice180 & this.state.slice55;
        this.state.slice179 ^= this.state.slice160;
        this.state.slice140 ^= this.state.slice179;
        this.state.slice140 = this.state.slice89 & ~this.state.slice140;
        this.state.slice140 ^= this.state.slice85;
        // slice86 takes in slice140, built as (slice89 AND-NOT the accumulated terms) XOR slice85,
        // after which slice140 is reused as (slice55 AND slice147) XOR slice63.
        this.state.slice86 ^= this.state.slice140;
        this.state.slice140 = this.state.slice55 & this.state.slice147;
        this.state.slice140 ^= this.state.slice63;
        // slice187 becomes slice47 AND-NOT ((slice55 AND-NOT slice187) XOR slice8), using the
        // slice184 XOR slice39 value stored in slice187 earlier.
        this.state.slice187 = this.state.slice55 & ~this.state.slice187;
        this.state.slice187 ^= this.state.slice8;
        this.state.slice187 = this.state.slice47 & ~this.state.slice187;
        // slice184 becomes slice47 AND-NOT ((slice184 AND slice55) XOR slice182), plus the reused
        // slice140; this combined slice184 is consumed when slice10 is updated.
        this.state.slice184 = this.state.slice184 & this.state.slice55;
        this.state.slice184 ^= this.state.slice182;
        this.state.slice184 = this.state.slice47 & ~this.state.slice184;
        this.state.slice184 ^= this.state.slice140;
        this.state.slice140 = this.state.slice183 & this.state.slice55;
        this.state.slice140 ^= this.state.slice185;
        this.state.slice140 = this.state.slice47 & this.state.slice140;
        // slice185 = (slice55 OR slice63) XOR slice95 and slice182 = (slice47 AND ((slice55
        // AND-NOT slice95) XOR slice155)) XOR slice185; slice95 and slice155 still hold values
        // from the first group.
        this.state.slice185 = this.state.slice55 | this.state.slice63;
        this.state.slice185 ^= this.state.slice95;
        this.state.slice182 = this.state.slice55 & ~this.state.slice95;
        this.state.slice182 ^= this.state.slice155;
        this.state.slice182 = this.state.slice47 & this.state.slice182;
        this.state.slice182 ^= this.state.slice185;
        this.state.slice186 = this.state.slice186 & ~this.state.slice55;
        this.state.slice186 ^= this.state.slice147;
        this.state.slice180 = this.state.slice55 & ~this.state.slice180;
        this.state.slice180 ^= this.state.slice63;
        this.state.slice187 ^= this.state.slice180;
        this.state.slice187 = this.state.slice89 & ~this.state.slice187;
        this.state.slice187 ^= this.state.slice182;
        // slice187 is finished by an XOR with slice56, which is read and not written here;
        // slice187 then serves as an operand with slice22 and slice14.
        this.state.slice187 ^= this.state.slice56;
        // slice178 = (slice55 AND-NOT slice178) XOR slice95 is added into slice58, which had been
        // gated by slice47; slice58 then enters the slice183 chain that updates slice124.
        this.state.slice178 = this.state.slice55 & ~this.state.slice178;
        this.state.slice178 ^= this.state.slice95;
        this.state.slice58 ^= this.state.slice178;
        // slice18 (slice39 AND slice31 AND slice63) is AND-ed with slice55 and XORed with slice48,
        // and slice140 combines it with slice89 and slice184 before slice10 absorbs the result.
        this.state.slice18 = this.state.slice18 & this.state.slice55;
        this.state.slice18 ^= this.state.slice48;
        this.state.slice140 ^= this.state.slice18;
        this.state.slice140 = this.state.slice89 & ~this.state.slice140;
        this.state.slice140 ^= this.state.slice184;
        this.state.slice10 ^= this.state.slice140;
        // slice183 becomes (((slice47 AND-NOT ((slice183 AND slice55) XOR slice181)) XOR slice186)
        // AND slice89) XOR slice58; slice124 absorbs it and is later used as an OR or clearing
        // mask in the slice42 and slice26 stages.
        this.state.slice183 = this.state.slice183 & this.state.slice55;
        this.state.slice183 ^= this.state.slice181;
        this.state.slice183 = this.state.slice47 & ~this.state.slice183;
        this.state.slice183 ^= this.state.slice186;
        this.state.slice183 = this.state.slice89 & this.state.slice183;
        this.state.slice183 ^= this.state.slice58;
        this.state.slice124 ^= this.state.slice183;
        // slice96 and slice68 are built from slice38 with slice132, slice30, slice139, slice54 and
        // slice131, reading slice68 and slice131 before either is overwritten.
        this.state.slice96 = this.state.slice38 & ~this.state.slice96;
        this.state.slice96 ^= this.state.slice68;
        this.state.slice96 = this.state.slice96 & ~this.state.slice132;
        this.state.slice68 = this.state.slice38 & ~this.state.slice30;
        this.state.slice68 ^= this.state.slice139;
        this.state.slice68 = this.state.slice68 & this.state.slice54;
        this.state.slice68 ^= this.state.slice131;
        this.state.slice131 = this.state.slice38 & ~this.state.slice164;
        this.state.slice131 ^= this.state.slice125;
        // slice104 takes in slice131, slice166 takes in slice104 and slice57 takes in slice166
        // before slice129 absorbs slice57; slice129 is later an AND mask throughout the slice117
        // stage.
        this.state.slice104 ^= this.state.slice131;
        this.state.slice166 ^= this.state.slice104;
        this.state.slice57 ^= this.state.slice166;
        this.state.slice129 ^= this.state.slice57;
        // slice125 is built from its own value, slice30, slice54, slice3, slice76 and slice68 and
        // added into slice91, which slice121 then absorbs; slice125 is afterwards reused as
        // slice154 AND-NOT slice121.
        this.state.slice125 = this.state.slice38 & this.state.slice125;
        this.state.slice125 ^= this.state.slice30;
        this.state.slice125 = this.state.slice54 | this.state.slice125;
        this.state.slice125 ^= this.state.slice3;
        this.state.slice125 = this.state.slice125 & ~this.state.slice76;
        this.state.slice125 ^= this.state.slice68;
        this.state.slice91 ^= this.state.slice125;
        this.state.slice121 ^= this.state.slice91;
        this.state.slice91 = this.state.slice121 | this.state.slice33;
        this.state.slice125 = this.state.slice154 & ~this.state.slice121;
        // slice66 = (slice38 AND-NOT slice66) XOR slice127 reaches slice27 through slice128 and
        // slice111; slice61 then absorbs slice27 and becomes the next selector.
        this.state.slice66 = this.state.slice38 & ~this.state.slice66;
        this.state.slice66 ^= this.state.slice127;
        this.state.slice128 ^= this.state.slice66;
        this.state.slice128 = this.state.slice76 | this.state.slice128;
        this.state.slice128 ^= this.state.slice111;
        this.state.slice27 ^= this.state.slice128;
        this.state.slice61 ^= this.state.slice27;
        // From slice61 and slice7 come slice27 (slice61 AND-NOT slice7) and slice128 ((slice61 AND
        // slice7) XOR slice37), and further words reuse slice137, slice78, slice141 and slice52
        // from the slice7 group.
        this.state.slice27 = this.state.slice61 & ~this.state.slice7;
        this.state.slice128 = this.state.slice61 & this.state.slice7;
        this.state.slice128 ^= this.state.slice37;
        this.state.slice111 = this.state.slice61 & this.state.slice137;
        this.state.slice66 = this.state.slice61 & this.state.slice7;
        this.state.slice66 ^= this.state.slice141;
        // slice127 = slice31 AND-NOT slice61, and slice181 = slice31 AND-NOT (slice61 AND slice31)
        // equals it: with slice31=1010 and slice61=1100 both give 0010.
        this.state.slice127 = this.state.slice31 & ~this.state.slice61;
        this.state.slice68 = this.state.slice61 & ~this.state.slice15;
        this.state.slice3 = this.state.slice61 & this.state.slice78;
        this.state.slice3 ^= this.state.slice137;
        this.state.slice57 = this.state.slice61 & ~this.state.slice7;
        this.state.slice57 ^= this.state.slice137;
        this.state.slice166 = this.state.slice61 & ~this.state.slice37;
        this.state.slice166 ^= this.state.slice141;
        this.state.slice104 = this.state.slice52 ^ this.state.slice61;
        // slice131 = slice61 OR slice31, and slice139 = slice131 AND-NOT slice31 reduces to
        // slice61 AND-NOT slice31, the same value slice180 holds before it is masked by slice15.
        this.state.slice131 = this.state.slice61 | this.state.slice31;
        this.state.slice139 = this.state.slice131 & ~this.state.slice31;
        this.state.slice183 = this.state.slice15 | this.state.slice131;
        this.state.slice58 = this.state.slice131 & ~this.state.slice15;
        this.state.slice186 = this.state.slice61 & this.state.slice31;
        this.state.slice181 = this.state.slice31 & ~this.state.slice186;
        this.state.slice140 = this.state.slice181 & ~this.state.slice15;
        this.state.slice184 = this.state.slice15 | this.state.slice181;
        this.state.slice18 = this.state.slice141 ^ this.state.slice61;
        this.state.slice48 = this.state.slice61 & this.state.slice7;
        this.state.slice178 = this.state.slice61 ^ this.state.slice31;
        this.state.slice95 = this.state.slice61 & ~this.state.slice137;
        this.state.slice95 ^= this.state.slice7;
        this.state.slice52 = this.state.slice61 & ~this.state.slice52;
        this.state.slice52 ^= this.state.slice37;
        this.state.slice182 = this.state.slice61 & this.state.slice78;
        this.state.slice182 ^= this.state.slice7;
        this.state.slice180 = this.state.slice61 & ~this.state.slice31;
        this.state.slice180 = this.state.slice180 & ~this.state.slice15;
        this.state.slice147 = this.state.slice61 & this.state.slice165;
        this.state.slice147 ^= this.state.slice137;
        this.state.slice185 = this.state.slice61 & this.state.slice7;
        this.state.slice185 ^= this.state.slice137;
        // slice137 is reassigned after its last reads in the slice61 group, now (slice38 AND-NOT
        // slice30) XOR slice113; with slice96 and slice17 it updates slice29, the selector of the
        // next stage, with masks slice53 and slice45.
        this.state.slice137 = this.state.slice38 & ~this.state.slice30;
        this.state.slice137 ^= this.state.slice113;
        this.state.slice96 = this.state.slice137 ^ this.state.slice96;
        this.state.slice17 ^= this.state.slice96;
        this.state.slice29 ^= this.state.slice17;
        // slice17 becomes slice128 XOR (slice29 AND-NOT slice7), one operand of slice166, which
        // later reaches slice2 through slice78.
        this.state.slice17 = this.state.slice29 & ~this.state.slice7;
        this.state.slice17 = this.state.slice128 ^ this.state.slice17;
        // slice182 is cleared in lanes where slice29 is 1 and then XORed with slice18, a shape
        // (word AND-NOT slice29, then XOR) that this stage repeats for slice147, slice66, slice78
        // and others.
        this.state.slice182 &= ~this.state.slice29;
        this.state.slice182 = this.state.slice18 ^ this.state.slice182;
        // slice18 is reassigned after its read into slice182, as ((slice111 AND-NOT slice29) XOR
        // slice37) AND-NOT slice53.
        this.state.slice18 = this.state.slice111 & ~this.state.slice29;
        this.state.slice18 ^= this.state.slice37;
        this.state.slice18 = this.state.slice18 & ~this.state.slice53;
        this.state.slice147 = this.state.slice147 & ~this.state.slice29;
        this.state.slice147 = this.state.slice48 ^ this.state.slice147;
        this.state.slice141 |= this.state.slice29;
        this.state.slice141 = this.state.slice66 ^ this.state.slice141;
        this.state.slice141 = this.state.slice141 & ~this.state.slice53;
        this.state.slice66 = this.state.slice185 & ~this.state.slice29;
        this.state.slice66 ^= this.state.slice78;
        this.state.slice66 = this.state.slice66 & ~this.state.slice53;
        // slice78 is masked by slice53, XORed with slice147 and then taken as slice45 AND-NOT
        // that; it is combined with slice166 before slice2 absorbs it, and is then rebuilt for the
        // slice22 update.
        this.state.slice78 = this.state.slice165 & ~this.state.slice29;
        this.state.slice78 = this.state.slice185 ^ this.state.slice78;
        this.state.slice78 = this.state.slice78 & ~this.state.slice53;
        this.state.slice78 = this.state.slice147 ^ this.state.slice78;
        this.state.slice78 = this.state.slice45 & ~this.state.slice78;
        this.state.slice147 = this.state.slice29 & ~this.state.slice7;
        this.state.slice147 ^= this.state.slice165;
        this.state.slice165 = this.state.slice3 & ~this.state.slice29;
        this.state.slice165 ^= this.state.slice52;
        this.state.slice66 = this.state.slice165 ^ this.state.slice66;
        this.state.slice66 = this.state.slice45 & ~this.state.slice66;
        this.state.slice165 = this.state.slice21 & ~this.state.slice29;
        // slice52 = (slice29 OR slice104) AND-NOT slice53 uses slice104 before slice104 is
        // replaced by slice128 XOR (slice29 AND-NOT slice104).
        this.state.slice52 = this.state.slice29 | this.state.slice104;
        this.state.slice52 = this.state.slice52 & ~this.state.slice53;
        this.state.slice166 |= this.state.slice29;
        this.state.slice166 = this.state.slice57 ^ this.state.slice166;
        this.state.slice166 |= this.state.slice53;
        this.state.slice166 = this.state.slice17 ^ this.state.slice166;
        this.state.slice78 = this.state.slice166 ^ this.state.slice78;
        this.state.slice2 ^= this.state.slice78;
        this.state.slice78 = this.state.slice29 & this.state.slice27;
        this.state.slice78 = this.state.slice78 & ~this.state.slice53;
        this.state.slice78 = this.state.slice147 ^ this.state.slice78;
        this.state.slice78 = this.state.slice45 & ~this.state.slice78;
        // slice147 is reused as slice128 XOR (slice95 AND-NOT slice29); slice52 and slice66 are
        // folded onto it and the sum updates slice159, which later masks the slice32 and slice76
        // combinations.
        this.state.slice147 = this.state.slice95 & ~this.state.slice29;
        this.state.slice147 = this.state.slice128 ^ this.state.slice147;
        this.state.slice52 = this.state.slice147 ^ this.state.slice52;
        this.state.slice66 = this.state.slice52 ^ this.state.slice66;
        this.state.slice159 ^= this.state.slice66;
        // slice111 = slice95 XOR (slice29 AND-NOT slice111) goes into slice18; slice141 combines
        // slice104 with the slice45 mask and then adds slice18, and slice4 absorbs that result.
        this.state.slice111 = this.state.slice29 & ~this.state.slice111;
        this.state.slice111 = this.state.slice95 ^ this.state.slice111;
        this.state.slice18 = this.state.slice111 ^ this.state.slice18;
        this.state.slice104 = this.state.slice29 & ~this.state.slice104;
        this.state.slice104 = this.state.slice128 ^ this.state.slice104;
        this.state.slice141 = this.state.slice104 ^ this.state.slice141;
        this.state.slice141 = this.state.slice45 & ~this.state.slice141;
        this.state.slice141 = this.state.slice18 ^ this.state.slice141;
        this.state.slice4 ^= this.state.slice141;
        // slice27 becomes slice182 XOR (slice53 OR (slice3 XOR (slice29 AND slice27))); together
        // with slice78 it gives the value added into slice22.
        this.state.slice27 = this.state.slice29 & this.state.slice27;
        this.state.slice27 = this.state.slice3 ^ this.state.slice27;
        this.state.slice27 = this.state.slice53 | this.state.slice27;
        this.state.slice27 = this.state.slice182 ^ this.state.slice27;
        this.state.slice78 = this.state.slice27 ^ this.state.slice78;
        this.state.slice22 ^= this.state.slice78;
        // slice22 and slice187 yield pair words: slice78 (OR), slice27 (XOR), slice182 and
        // slice141 (each AND-NOT the other), slice104 (AND). With 187=1100 and 22=1010 these are
        // 1110, 0110, 0100, 0010 and 1000; slice3 equals slice78 and slice18 equals slice104.
        this.state.slice78 = this.state.slice187 | this.state.slice22;
        this.state.slice27 = this.state.slice187 ^ this.state.slice22;
        this.state.slice182 = this.state.slice187 & ~this.state.slice22;
        this.state.slice3 = this.state.slice182 | this.state.slice22;
        this.state.slice141 = this.state.slice22 & ~this.state.slice187;
        this.state.slice18 = this.state.slice22 & ~this.state.slice141;
        this.state.slice104 = this.state.slice22 & this.state.slice187;
        // slice71 absorbs the slice0 kept since the slice129 mask; through slice114 (gated by
        // slice117, XOR slice94) and slice102 it updates slice44, which selects the next group
        // with slice132, slice122, slice56, slice36 and slice108.
        this.state.slice71 ^= this.state.slice0;
        this.state.slice114 ^= this.state.slice71;
        this.state.slice114 = this.state.slice117 & ~this.state.slice114;
        this.state.slice114 ^= this.state.slice94;
        this.state.slice102 ^= this.state.slice114;
        this.state.slice44 ^= this.state.slice102;
        // slice114 and slice102 receive the same value, (slice44 AND-NOT slice132) AND-NOT
        // slice122, and then diverge: slice114 later takes in slice44 XOR slice132 and is OR-ed
        // with slice56, while slice102 takes in slice94 and the slice56 mask.
        this.state.slice102 = this.state.slice44 & ~this.state.slice132;
        this.state.slice114 = this.state.slice102 & ~this.state.slice122;
        this.state.slice102 = this.state.slice102 & ~this.state.slice122;
        // slice94 = slice132 OR slice44, and slice71 = (slice122 OR slice94) XOR slice94, which is
        // slice122 AND-NOT slice94: with slice122=1100 and slice94=1010, 1110 XOR 1010 gives 0100.
        this.state.slice94 = this.state.slice132 | this.state.slice44;
        this.state.slice71 = this.state.slice122 | this.state.slice94;
        this.state.slice71 ^= this.state.slice94;
        // slice82, slice162, slice101, slice72, slice163 and slice95 share one shape: XOR a term
        // in, then OR with slice36 or slice108 so lanes set there become 1; slice162 and slice72
        // later pass into slice23.
        this.state.slice82 ^= this.state.slice71;
        this.state.slice82 = this.state.slice36 | this.state.slice82;
        this.state.slice71 = this.state.slice94 & ~this.state.slice132;
        this.state.slice71 = this.state.slice122 | this.state.slice71;
        this.state.slice102 ^= this.state.slice94;
        this.state.slice102 = this.state.slice56 & ~this.state.slice102;
        this.state.slice102 ^= this.state.slice132;
        this.state.slice162 ^= this.state.slice102;
        this.state.slice162 = this.state.slice108 | this.state.slice162;
        this.state.slice102 = this.state.slice132 & ~this.state.slice44;
        this.state.slice99 ^= this.state.slice102;
        this.state.slice99 = this.state.slice56 & this.state.slice99;
        this.state.slice82 ^= this.state.slice99;
        this.state.slice82 = this.state.slice82 & ~this.state.slice108;
        this.state.slice99 = this.state.slice102 & ~this.state.slice122;
        this.state.slice99 = this.state.slice99 & ~this.state.slice56;
        this.state.slice99 = this.state.slice36 | this.state.slice99;
        this.state.slice102 = this.state.slice102 & ~this.state.slice122;
        this.state.slice102 ^= this.state.slice94;
        this.state.slice101 ^= this.state.slice102;
        this.state.slice101 = this.state.slice36 | this.state.slice101;
        // slice102 is reassigned to slice44 XOR slice132 after its earlier value reached slice101;
        // slice0 = (slice122 OR slice102) XOR slice94 is kept and read again when slice71 is
        // finished.
        this.state.slice102 = this.state.slice44 ^ this.state.slice132;
        this.state.slice0 = this.state.slice122 | this.state.slice102;
        this.state.slice0 ^= this.state.slice94;
        this.state.slice128 = this.state.slice56 & ~this.state.slice0;
        this.state.slice114 ^= this.state.slice102;
        this.state.slice114 = this.state.slice56 | this.state.slice114;
        // slice111 = slice44 AND slice132 seeds slice72, slice95, slice66 and slice52 here and,
        // after being OR-ed with slice56, slice163 just before the slice117 update.
        this.state.slice111 = this.state.slice44 & this.state.slice132;
        this.state.slice72 ^= this.state.slice111;
        this.state.slice72 = this.state.slice36 | this.state.slice72;
        this.state.slice95 = this.state.slice111 & ~this.state.slice122;
        this.state.slice95 ^= this.state.slice94;
        this.state.slice95 = this.state.slice36 | this.state.slice95;
        this.state.slice66 = this.state.slice122 | this.state.slice111;
        this.state.slice66 ^= this.state.slice111;
        this.state.slice163 ^= this.state.slice66;
        this.state.slice163 = this.state.slice36 | this.state.slice163;
        this.state.slice66 = this.state.slice111 & this.state.slice56;
        this.state.slice52 = this.state.slice122 | this.state.slice111;
        this.state.slice52 ^= this.state.slice102;
        this.state.slice66 ^= this.state.slice52;
        this.state.slice99 ^= this.state.slice66;
        // slice66 = slice132 AND-NOT slice111 gives slice52 and slice147 through OR with slice122;
        // slice52 gated by slice56 and slice147 combine into slice95, which is then cleared in
        // lanes where slice108 is 1.
        this.state.slice66 = this.state.slice132 & ~this.state.slice111;
        this.state.slice52 = this.state.slice122 | this.state.slice66;
        this.state.slice52 = this.state.slice56 & ~this.state.slice52;
        this.state.slice147 = this.state.slice122 | this.state.slice66;
        this.state.slice147 ^= this.state.slice94;
        this.state.slice52 ^= this.state.slice147;
        this.state.slice95 ^= this.state.slice52;
        this.state.slice95 = this.state.slice95 & ~this.state.slice108;
        // slice71 takes in slice66 and updates slice156, which flows through slice72 and slice162
        // into slice23; slice23 then selects against slice139, slice186, slice131, slice178,
        // slice61 and slice127 from the slice61 group.
        this.state.slice71 ^= this.state.slice66;
        this.state.slice156 ^= this.state.slice71;
        this.state.slice72 ^= this.state.slice156;
        this.state.slice162 ^= this.state.slice72;
        this.state.slice23 ^= this.state.slice162;
        // slice162 = slice139 XOR slice23 feeds slice72 (slice15 OR it) and slice156 = slice7
        // AND-NOT ((slice162 AND slice15) XOR slice162), which is slice7 AND-NOT (slice162 AND-NOT
        // slice15).
        this.state.slice162 = this.state.slice139 ^ this.state.slice23;
        this.state.slice72 = this.state.slice15 | this.state.slice162;
        this.state.slice156 = this.state.slice162 & this.state.slice15;
        this.state.slice156 ^= this.state.slice162;
        this.state.slice156 = this.state.slice7 & ~this.state.slice156;
        // slice162 is reused as (slice23 AND-NOT slice186) XOR slice131 and read twice: added into
        // slice68 here and, further on, into slice178 just before slice54 is updated.
        this.state.slice162 = this.state.slice23 & ~this.state.slice186;
        this.state.slice162 ^= this.state.slice131;
        this.state.slice68 ^= this.state.slice162;
        this.state.slice68 = this.state.slice7 & ~this.state.slice68;
        // slice66 and slice52 combine slice23 with slice178, slice131, slice127 and slice61, and
        // through slice72, gated by slice7 and slice39, they reach the value added into slice54.
        this.state.slice66 = this.state.slice23 & this.state.slice178;
        this.state.slice66 ^= this.state.slice131;
        this.state.slice66 = this.state.slice15 | this.state.slice66;
        this.state.slice52 = this.state.slice23 & ~this.state.slice131;
        this.state.slice52 ^= this.state.slice127;
        this.state.slice72 ^= this.state.slice52;
        this.state.slice72 = this.state.slice7 & ~this.state.slice72;
        this.state.slice52 = this.state.slice23 & this.state.slice61;
        this.state.slice66 ^= this.state.slice52;
        this.state.slice72 ^= this.state.slice66;
        this.state.slice72 = this.state.slice39 & this.state.slice72;
        this.state.slice66 = this.state.slice23 & ~this.state.slice186;
        this.state.slice66 ^= this.state.slice127;
        // slice180 (slice61 AND-NOT slice31 AND-NOT slice15) takes in slice66 and joins slice68,
        // which is gated by slice39 and later completes the value added into slice50.
        this.state.slice180 ^= this.state.slice66;
        this.state.slice68 ^= this.state.slice180;
        this.state.slice68 = this.state.slice39 & this.state.slice68;
        // slice180 is reused twice: (slice23 AND slice61) XOR slice31 goes into slice140 before
        // the slice7 mask, then (slice23 AND-NOT slice131) XOR slice139 goes into slice140 before
        // the slice39 AND-NOT.
        this.state.slice180 = this.state.slice23 & this.state.slice61;
        this.state.slice180 ^= this.state.slice31;
        this.state.slice140 ^= this.state.slice180;
        this.state.slice140 = this.state.slice7 & this.state.slice140;
        this.state.slice180 = this.state.slice23 & ~this.state.slice131;
        this.state.slice180 ^= this.state.slice139;
        this.state.slice140 ^= this.state.slice180;
        this.state.slice140 = this.state.slice39 & ~this.state.slice140;
        // slice178 first becomes (slice23 AND-NOT its slice61 XOR slice31 value) XOR slice186 for
        // slice58, then (slice23 AND slice131) XOR slice181, which is added into slice184 and
        // slice83, and slice81 then takes in slice83.
        this.state.slice178 = this.state.slice23 & ~this.state.slice178;
        this.state.slice178 ^= this.state.slice186;
        this.state.slice58 ^= this.state.slice178;
        this.state.slice178 = this.state.slice23 & this.state.slice131;
        this.state.slice178 ^= this.state.slice181;
        this.state.slice184 ^= this.state.slice178;
        this.state.slice184 = this.state.slice7 & this.state.slice184;
        this.state.slice83 ^= this.state.slice178;
        this.state.slice81 ^= this.state.slice83;
        this.state.slice140 ^= this.state.slice81;
        this.state.slice140 ^= this.state.slice122;
        // slice81 = (slice23 AND slice61) XOR slice61 is slice61 AND-NOT slice23; after AND
        // slice15 and the slice7 mask it adds slice58 and joins the slice183 chain that updates
        // slice32.
        this.state.slice81 = this.state.slice23 & this.state.slice61;
        this.state.slice81 ^= this.state.slice61;
        this.state.slice81 = this.state.slice81 & this.state.slice15;
        this.state.slice81 = this.state.slice7 & ~this.state.slice81;
        this.state.slice81 ^= this.state.slice58;
        this.state.slice58 = this.state.slice23 & ~this.state.slice131;
        this.state.slice58 ^= this.state.slice131;
        this.state.slice183 ^= this.state.slice58;
        this.state.slice183 = this.state.slice7 & this.state.slice183;
        this.state.slice183 = this.state.slice39 & ~this.state.slice183;
        this.state.slice183 ^= this.state.slice81;
        this.state.slice32 ^= this.state.slice183;
        // slice183, slice81 and slice58 are each set to slice32 AND-NOT slice159, and slice131 =
        // (slice159 OR slice32) XOR slice32 reduces to slice159 AND-NOT slice32: with
        // slice159=1100 and slice32=1010, 1110 XOR 1010 gives 0100.
        this.state.slice183 = this.state.slice32 & ~this.state.slice159;
        this.state.slice81 = this.state.slice32 & ~this.state.slice159;
        this.state.slice58 = this.state.slice32 & ~this.state.slice159;
        this.state.slice131 = this.state.slice159 | this.state.slice32;
        this.state.slice131 ^= this.state.slice32;
        this.state.slice83 = this.state.slice159 | this.state.slice32;
        // slice178 = (slice23 AND-NOT slice61) XOR slice139 gives slice139 (it XOR slice15), which
        // finishes slice184 and slice68 for slice50; slice178 is then OR-ed with slice15, XORed
        // with slice162 and passed through slice156 and slice72 into slice54.
        this.state.slice178 = this.state.slice23 & ~this.state.slice61;
        this.state.slice178 ^= this.state.slice139;
        this.state.slice139 = this.state.slice178 ^ this.state.slice15;
        this.state.slice184 ^= this.state.slice139;
        this.state.slice68 ^= this.state.slice184;
        this.state.slice50 ^= this.state.slice68;
        // slice50 and slice4 give pair words: slice68 (OR), slice184 (AND), slice139 (XOR),
        // slice181 and slice180 (each AND-NOT the other); slice186 reduces to slice4 AND slice50
        // and slice66 to slice4 OR slice50. With slice4=1100 and slice50=1010, slice181 is 0100
        // and slice186 is 1000.
        this.state.slice68 = this.state.slice4 | this.state.slice50;
        this.state.slice184 = this.state.slice50 & this.state.slice4;
        this.state.slice139 = this.state.slice50 ^ this.state.slice4;
        this.state.slice181 = this.state.slice4 & ~this.state.slice50;
        this.state.slice186 = this.state.slice4 & ~this.state.slice181;
        this.state.slice180 = this.state.slice50 & ~this.state.slice4;
        this.state.slice66 = this.state.slice4 | this.state.slice180;
        this.state.slice178 = this.state.slice15 | this.state.slice178;
        this.state.slice178 ^= this.state.slice162;
        this.state.slice156 ^= this.state.slice178;
        this.state.slice72 ^= this.state.slice156;
        this.state.slice54 ^= this.state.slice72;
        // slice71 becomes (slice0 XOR (slice56 OR slice71)) AND-NOT slice36, reading the slice0
        // built from slice122, slice102 and slice94 before slice0 is reused in the slice117 stage.
        this.state.slice71 = this.state.slice56 | this.state.slice71;
        this.state.slice71 = this.state.slice0 ^ this.state.slice71;
        this.state.slice71 = this.state.slice71 & ~this.state.slice36;
        // slice163 collects slice56 OR slice111, is OR-ed with slice108 and XORed with slice99,
        // and slice117 absorbs it; slice117 then selects against slice134, slice11, slice161,
        // slice41, slice129 and slice112.
        this.state.slice111 = this.state.slice56 | this.state.slice111;
        this.state.slice163 ^= this.state.slice111;
        this.state.slice163 = this.state.slice108 | this.state.slice163;
        this.state.slice163 ^= this.state.slice99;
        this.state.slice117 ^= this.state.slice163;
        // slice163 = slice117 AND-NOT slice134 leads to slice99 = (slice163 AND-NOT slice11) XOR
        // slice117 and slice111 = slice41 OR ((slice161 OR slice99) XOR slice117); slice56 and
        // slice0 both receive slice163 AND-NOT slice161.
        this.state.slice163 = this.state.slice117 & ~this.state.slice134;
        this.state.slice99 = this.state.slice163 & ~this.state.slice11;
        this.state.slice99 ^= this.state.slice117;
        this.state.slice111 = this.state.slice161 | this.state.slice99;
        this.state.slice111 ^= this.state.slice117;
        this.state.slice111 = this.state.slice41 | this.state.slice111;
        this.state.slice56 = this.state.slice163 & ~this.state.slice161;
        this.state.slice0 = this.state.slice163 & ~this.state.slice161;
        // slice158 is first an intermediate for slice1, which becomes slice129 AND (slice1 XOR
        // (slice117 AND-NOT slice158)), and then is reassigned to slice134 AND-NOT slice117 for
        // slice156 and slice178.
        this.state.slice158 = this.state.slice117 & ~this.state.slice158;
        this.state.slice158 = this.state.slice1 ^ this.state.slice158;
        this.state.slice1 = this.state.slice129 & this.state.slice158;
        this.state.slice72 = this.state.slice117 | this.state.slice67;
        this.state.slice72 = this.state.slice72 & ~this.state.slice129;
        this.state.slice72 ^= this.state.slice158;
        this.state.slice158 = this.state.slice134 & ~this.state.slice117;
        this.state.slice156 = this.state.slice158 & ~this.state.slice11;
        this.state.slice178 = this.state.slice156 & ~this.state.slice161;
        this.state.slice156 = this.state.slice161 | this.state.slice156;
        // slice130 briefly holds slice64 XOR (slice117 OR slice130) to add into slice1, then
        // becomes slice134 OR slice117; slice130 AND-NOT slice11 is later stored in slice52,
        // slice147 and slice17, and each copy is combined differently.
        this.state.slice130 = this.state.slice117 | this.state.slice130;
        this.state.slice130 = this.state.slice64 ^ this.state.slice130;
        this.state.slice1 ^= this.state.slice130;
        this.state.slice130 = this.state.slice134 | this.state.slice117;
        this.state.slice162 = this.state.slice11 | this.state.slice130;
        // slice127 = (slice161 OR slice130) XOR slice130 reduces to slice161 AND-NOT slice130:
        // with slice161=1100 and slice130=1010, 1110 XOR 1010 gives 0100.
        this.state.slice127 = this.state.slice161 | this.state.slice130;
        this.state.slice127 ^= this.state.slice130;
        this.state.slice52 = this.state.slice130 & ~this.state.slice11;
        this.state.slice52 ^= this.state.slice134;
        this.state.slice0 = this.state.slice52 ^ this.state.slice0;
        this.state.slice0 = this.state.slice41 | this.state.slice0;
        this.state.slice52 = this.state.slice130 & ~this.state.slice11;
        this.state.slice147 = this.state.slice130 & ~this.state.slice11;
        this.state.slice94 = this.state.slice130 & ~this.state.slice117;
        this.state.slice166 = this.state.slice11 | this.state.slice94;
        this.state.slice166 = this.state.slice163 ^ this.state.slice166;
        this.state.slice17 = this.state.slice130 & ~this.state.slice11;
        this.state.slice17 = this.state.slice161 | this.state.slice17;
        // slice168 = slice129 AND-NOT (slice117 AND slice168) reads slice168's entry value and is
        // kept until it is combined with the updated slice64 toward slice93.
        this.state.slice168 = this.state.slice117 & this.state.slice168;
        this.state.slice168 = this.state.slice129 & ~this.state.slice168;
        // slice57 = slice134 AND slice117 gives X = (slice57 AND-NOT slice11) XOR slice117;
        // slice48 keeps slice161 OR X, and slice185 becomes slice41 OR ((X AND slice161) XOR
        // slice117).
        this.state.slice57 = this.state.slice134 & this.state.slice117;
        this.state.slice185 = this.state.slice57 & ~this.state.slice11;
        this.state.slice185 ^= this.state.slice117;
        this.state.slice48 = this.state.slice161 | this.state.slice185;
        this.state.slice185 &= this.state.slice161;
        this.state.slice185 ^= this.state.slice117;
        this.state.slice185 = this.state.slice41 | this.state.slice185;
        // slice96 = slice117 AND-NOT slice57 gives slice137 and, through slice156, slice111;
        // slice147 takes in slice96 and goes into slice73, which is masked by slice41 and slice112
        // and becomes part of the value added into slice14.
        this.state.slice96 = this.state.slice117 & ~this.state.slice57;
        this.state.slice137 = this.state.slice11 | this.state.slice96;
        this.state.slice137 ^= this.state.slice130;
        this.state.slice156 ^= this.state.slice137;
        this.state.slice111 ^= this.state.slice156;
        this.state.slice147 = this.state.slice96 ^ this.state.slice147;
        this.state.slice73 ^= this.state.slice147;
        this.state.slice73 = this.state.slice73 & ~this.state.slice41;
        this.state.slice73 = this.state.slice127 ^ this.state.slice73;
        this.state.slice73 = this.state.slice112 & ~this.state.slice73;
        // slice178 and slice127 are rebuilt from slice57, and slice158 becomes (slice117 XOR
        // (slice161 AND-NOT (slice130 XOR (slice11 OR slice117)))) AND-NOT slice41; slice127 feeds
        // slice173 and slice158 feeds slice36.
        this.state.slice178 = this.state.slice57 ^ this.state.slice178;
        this.state.slice127 = this.state.slice57 & ~this.state.slice11;
        this.state.slice127 = this.state.slice158 ^ this.state.slice127;
        this.state.slice158 = this.state.slice11 | this.state.slice117;
        this.state.slice158 = this.state.slice130 ^ this.state.slice158;
        this.state.slice158 = this.state.slice161 & ~this.state.slice158;
        this.state.slice158 = this.state.slice117 ^ this.state.slice158;
        this.state.slice158 = this.state.slice158 & ~this.state.slice41;
        // slice6 is cleared in lanes where slice117 is 1 and is read again when slice119 is
        // assembled.
        this.state.slice6 = this.state.slice6 & ~this.state.slice117;
        // slice74 becomes slice1 XOR (slice161 OR (slice176 XOR (slice129 AND (slice98 XOR
        // (slice117 AND slice74))))); slice42 absorbs it and slice74 is then reused as slice124 OR
        // (slice50 XOR (slice42 AND-NOT slice186)).
        this.state.slice74 = this.state.slice117 & this.state.slice74;
        this.state.slice74 = this.state.slice98 ^ this.state.slice74;
        this.state.slice74 = this.state.slice129 & this.state.slice74;
        this.state.slice74 = this.state.slice176 ^ this.state.slice74;
        this.state.slice74 = this.state.slice161 | this.state.slice74;
        this.state.slice74 = this.state.slice1 ^ this.state.slice74;
        this.state.slice42 ^= this.state.slice74;
        this.state.slice74 = this.state.slice42 & ~this.state.slice186;
        this.state.slice74 = this.state.slice50 ^ this.state.slice74;
        this.state.slice74 = this.state.slice124 | this.state.slice74;
        // slice1 = slice42 AND-NOT slice180 stays in slice1 until the closing steps, where
        // slice177 is added and the sum is XORed into slice74.
        this.state.slice1 = this.state.slice42 & ~this.state.slice180;
        // slice176 = slice134 XOR slice117 and slice98 are combined with slice48, slice185,
        // slice162, slice17 and slice0, so slice0 picks up the slice130 and slice176 terms before
        // slice73 carries them into slice14.
        this.state.slice176 = this.state.slice134 ^ this.state.slice117;
        this.state.slice98 = this.state.slice176 & ~this.state.slice11;
        this.state.slice98 = this.state.slice57 ^ this.state.slice98;
        this.state.slice48 = this.state.slice98 ^ this.state.slice48;
        this.state.slice185 ^= this.state.slice48;
        this.state.slice162 = this.state.slice176 ^ this.state.slice162;
        this.state.slice17 = this.state.slice162 ^ this.state.slice17;
        this.state.slice0 = this.state.slice17 ^ this.state.slice0;
        this.state.slice73 = this.state.slice0 ^ this.state.slice73;
        this.state.slice14 ^= this.state.slice73;
        // slice73 = (slice14 AND slice187) XOR slice187 is slice187 AND-NOT slice14, and slice48 =
        // (slice14 AND-NOT slice187) XOR slice187 is slice14 OR slice187: with slice14=1100 and
        // slice187=1010, 0100 XOR 1010 gives 1110.
        this.state.slice73 = this.state.slice14 & this.state.slice187;
        this.state.slice73 = this.state.slice187 ^ this.state.slice73;
        this.state.slice0 = this.state.slice78 ^ this.state.slice14;
        // slice17 = slice22 XOR (slice14 AND slice187) is kept and later cleared in lanes where
        // the updated slice30 is 1.
        this.state.slice17 = this.state.slice14 & this.state.slice187;
        this.state.slice17 = this.state.slice22 ^ this.state.slice17;
        // Words from the slice22 and slice187 pairs (slice141, slice182, slice3, slice27, slice78,
        // slice104) are AND-ed with slice14, or slice14 AND-NOT them, and XORed with a partner;
        // slice3 and slice104 are read before they are reassigned in this run.
        this.state.slice162 = this.state.slice14 & this.state.slice141;
        this.state.slice48 = this.state.slice14 & ~this.state.slice187;
        this.state.slice48 ^= this.state.slice187;
        this.state.slice98 = this.state.slice14 & this.state.slice22;
        this.state.slice98 ^= this.state.slice141;
        this.state.slice57 = this.state.slice14 & this.state.slice182;
        this.state.slice57 ^= this.state.slice3;
        this.state.slice3 = this.state.slice14 & this.state.slice3;
        this.state.slice3 ^= this.state.slice104;
        this.state.slice130 = this.state.slice14 & ~this.state.slice27;
        this.state.slice130 ^= this.state.slice141;
        this.state.slice147 = this.state.slice14 & ~this.state.slice187;
        this.state.slice147 ^= this.state.slice22;
        this.state.slice96 = this.state.slice14 & ~this.state.slice187;
        this.state.slice96 ^= this.state.slice182;
        this.state.slice156 = this.state.slice14 & this.state.slice27;
        this.state.slice156 ^= this.state.slice27;
        this.state.slice137 = this.state.slice14 & ~this.state.slice78;
        this.state.slice137 ^= this.state.slice104;
        this.state.slice104 = this.state.slice14 & this.state.slice187;
        this.state.slice104 ^= this.state.slice182;
        // slice182 is reused after its last read into slice104, as (slice176 AND-NOT slice11) XOR
        // slice163 into slice56, which is masked by slice41 and slice112 and joins slice158 before
        // slice36 absorbs it.
        this.state.slice182 = this.state.slice176 & ~this.state.slice11;
        this.state.slice182 = this.state.slice163 ^ this.state.slice182;
        this.state.slice56 ^= this.state.slice182;
        this.state.slice56 = this.state.slice56 & ~this.state.slice41;
        this.state.slice56 = this.state.slice112 & ~this.state.slice56;
        // slice182 is reused again as ((((slice99 XOR (slice161 OR slice176)) AND-NOT slice41) XOR
        // slice178) AND slice112) XOR slice111, and that value is XORed into slice105.
        this.state.slice182 = this.state.slice161 | this.state.slice176;
        this.state.slice182 = this.state.slice99 ^ this.state.slice182;
        this.state.slice182 = this.state.slice182 & ~this.state.slice41;
        this.state.slice182 = this.state.slice178 ^ this.state.slice182;
        this.state.slice182 = this.state.slice112 & this.state.slice182;
        this.state.slice182 = this.state.slice111 ^ this.state.slice182;
        this.state.slice105 = this.state.slice182 ^ this.state.slice105;
        // slice52 becomes slice166 XOR (slice161 OR (slice176 XOR slice52)) and is added to
        // slice158, joining the slice166 and slice158 chains before slice36.
        this.state.slice52 = this.state.slice176 ^ this.state.slice52;
        this.state.slice52 = this.state.slice161 | this.state.slice52;
        this.state.slice52 = this.state.slice166 ^ this.state.slice52;
        this.state.slice158 = this.state.slice52 ^ this.state.slice158;
        this.state.slice56 = this.state.slice158 ^ this.state.slice56;
        this.state.slice36 = this.state.slice56 ^ this.state.slice36;
        // slice172, slice93, slice119 and slice173 are built from slice117 and slice129 with their
        // entry values; slice119 is OR-ed with slice161, while slice173 ends as slice72 XOR
        // (slice161 OR its term) and updates slice38.
        this.state.slice172 = this.state.slice172 & ~this.state.slice117;
        this.state.slice93 = this.state.slice117 & this.state.slice93;
        this.state.slice93 = this.state.slice129 & this.state.slice93;
        this.state.slice119 = this.state.slice117 & ~this.state.slice119;
        this.state.slice119 = this.state.slice177 ^ this.state.slice119;
        this.state.slice119 = this.state.slice129 & this.state.slice119;
        this.state.slice119 = this.state.slice6 ^ this.state.slice119;
        this.state.slice119 |= this.state.slice161;
        this.state.slice173 = this.state.slice117 & this.state.slice173;
        this.state.slice173 = this.state.slice97 ^ this.state.slice173;
        this.state.slice173 = this.state.slice129 & this.state.slice173;
        this.state.slice173 = this.state.slice172 ^ this.state.slice173;
        this.state.slice173 = this.state.slice161 | this.state.slice173;
        this.state.slice173 = this.state.slice72 ^ this.state.slice173;
        this.state.slice38 = this.state.slice173 ^ this.state.slice38;
        // slice173 is reused as slice41 OR (slice127 XOR (slice161 OR slice117)), combined with
        // slice60, slice112 and slice185, and updates slice76; slice174 is prepared here for
        // slice171.
        this.state.slice173 = this.state.slice161 | this.state.slice117;
        this.state.slice173 = this.state.slice127 ^ this.state.slice173;
        this.state.slice173 = this.state.slice41 | this.state.slice173;
        this.state.slice174 = this.state.slice117 & ~this.state.slice174;
        this.state.slice174 = this.state.slice60 ^ this.state.slice174;
        this.state.slice60 = this.state.slice11 | this.state.slice117;
        this.state.slice60 = this.state.slice161 | this.state.slice60;
        this.state.slice60 = this.state.slice94 ^ this.state.slice60;
        this.state.slice173 = this.state.slice60 ^ this.state.slice173;
        this.state.slice173 = this.state.slice112 & ~this.state.slice173;
        this.state.slice173 = this.state.slice185 ^ this.state.slice173;
        this.state.slice76 = this.state.slice173 ^ this.state.slice76;
        // slice76 and slice32, with slice159, give several pair words; slice185 and slice173 are
        // both set to slice159 OR slice32 OR slice76 before slice173 takes the XOR with slice76.
        this.state.slice173 = this.state.slice32 | this.state.slice76;
        this.state.slice185 = this.state.slice159 | this.state.slice173;
        this.state.slice173 = this.state.slice159 | this.state.slice173;
        this.state.slice173 = this.state.slice76 ^ this.state.slice173;
        this.state.slice60 = this.state.slice76 ^ this.state.slice32;
        this.state.slice94 = this.state.slice159 | this.state.slice60;
        this.state.slice127 = this.state.slice60 & ~this.state.slice159;
        this.state.slice72 = this.state.slice60 ^ this.state.slice159;
        // slice172 = slice32 AND-NOT slice76, so slice97 starts as slice32 AND slice76
        // (slice32=1100, slice76=1010: slice172 is 0100, 1100 AND 1011 is 1000), then is OR-ed
        // with slice159 and XORed with slice172; slice183 and slice127 also absorb slice172.
        this.state.slice172 = this.state.slice32 & ~this.state.slice76;
        this.state.slice97 = this.state.slice32 & ~this.state.slice172;
        this.state.slice97 = this.state.slice159 | this.state.slice97;
        this.state.slice97 ^= this.state.slice172;
        this.state.slice183 ^= this.state.slice172;
        this.state.slice127 ^= this.state.slice172;
        // slice177 = slice76 AND-NOT slice32 makes slice56 equal to slice32 OR slice76; slice94 is
        // derived from that before slice56 is cleared by slice159 and XORed with slice76.
        this.state.slice6 = this.state.slice76 & this.state.slice32;
        this.state.slice6 ^= this.state.slice159;
        this.state.slice177 = this.state.slice76 & ~this.state.slice32;
        this.state.slice56 = this.state.slice32 | this.state.slice177;
        this.state.slice94 = this.state.slice56 ^ this.state.slice94;
        this.state.slice56 = this.state.slice56 & ~this.state.slice159;
        this.state.slice56 ^= this.state.slice76;
        this.state.slice158 = this.state.slice159 | this.state.slice177;
        this.state.slice158 = this.state.slice60 ^ this.state.slice158;
        this.state.slice60 = this.state.slice177 & ~this.state.slice159;
        this.state.slice58 = this.state.slice177 ^ this.state.slice58;
        // slice171 becomes slice174 XOR (slice129 AND-NOT (slice154 XOR (slice117 AND-NOT
        // slice171))) and joins slice119, and slice24 absorbs that sum; slice24 then selects the
        // next group with slice86 as a mask.
        this.state.slice171 = this.state.slice117 & ~this.state.slice171;
        this.state.slice171 = this.state.slice154 ^ this.state.slice171;
        this.state.slice171 = this.state.slice129 & ~this.state.slice171;
        this.state.slice171 = this.state.slice174 ^ this.state.slice171;
        this.state.slice119 = this.state.slice171 ^ this.state.slice119;
        this.state.slice24 ^= this.state.slice119;
        // slice173, slice119, slice131, slice158, slice83, slice172, slice6 and slice58 each mix
        // slice24 into a pair word from slice32, slice76 and slice159, and several are also gated
        // by slice86 before a final XOR.
        this.state.slice173 = this.state.slice173 & ~this.state.slice24;
        this.state.slice173 = this.state.slice72 ^ this.state.slice173;
        this.state.slice119 = this.state.slice131 & this.state.slice24;
        this.state.slice119 = this.state.slice83 ^ this.state.slice119;
        this.state.slice119 = this.state.slice86 & ~this.state.slice119;
        this.state.slice56 |= this.state.slice24;
        // slice81, holding slice32 AND-NOT slice159, becomes slice94 XOR (slice24 AND-NOT slice81)
        // and is read by the slice131 chain; slice131 itself is read twice before being
        // overwritten.
        this.state.slice81 = this.state.slice24 & ~this.state.slice81;
        this.state.slice81 ^= this.state.slice94;
        this.state.slice131 = this.state.slice131 & this.state.slice24;
        this.state.slice131 ^= this.state.slice185;
        this.state.slice119 = this.state.slice131 ^ this.state.slice119;
        // slice131 becomes slice81 XOR (slice86 AND-NOT ((slice172 AND-NOT slice24) XOR
        // slice172)); the inner value is slice172 AND slice24: slice172=1100 and slice24=1010 give
        // 0100 XOR 1100, which is 1000.
        this.state.slice131 = this.state.slice172 & ~this.state.slice24;
        this.state.slice131 ^= this.state.slice172;
        this.state.slice131 = this.state.slice86 & ~this.state.slice131;
        this.state.slice131 = this.state.slice81 ^ this.state.slice131;
        this.state.slice158 = this.state.slice24 & ~this.state.slice158;
        this.state.slice158 = this.state.slice72 ^ this.state.slice158;
        this.state.slice83 = this.state.slice24 & ~this.state.slice83;
        this.state.slice83 = this.state.slice127 ^ this.state.slice83;
        this.state.slice83 = this.state.slice86 & ~this.state.slice83;
        this.state.slice83 = this.state.slice56 ^ this.state.slice83;
        this.state.slice172 = this.state.slice24 & ~this.state.slice172;
        this.state.slice172 = this.state.slice76 ^ this.state.slice172;
        this.state.slice172 = this.state.slice86 & ~this.state.slice172;
        this.state.slice172 = this.state.slice173 ^ this.state.slice172;
        this.state.slice97 ^= this.state.slice24;
        // slice6 is read by slice173 as slice24 AND-NOT slice6, then updated in place by OR with
        // slice24, XOR slice72, the slice86 mask and the slice60 term; slice60 is rebuilt from
        // slice24 and slice32 first.
        this.state.slice173 = this.state.slice24 & ~this.state.slice6;
        this.state.slice173 = this.state.slice76 ^ this.state.slice173;
        this.state.slice173 = this.state.slice173 & this.state.slice86;
        this.state.slice173 = this.state.slice97 ^ this.state.slice173;
        this.state.slice6 |= this.state.slice24;
        this.state.slice6 = this.state.slice72 ^ this.state.slice6;
        this.state.slice6 = this.state.slice86 & ~this.state.slice6;
        this.state.slice72 = this.state.slice32 | this.state.slice24;
        this.state.slice58 = this.state.slice58 & this.state.slice24;
        this.state.slice58 ^= this.state.slice183;
        this.state.slice58 = this.state.slice86 & ~this.state.slice58;
        this.state.slice58 = this.state.slice158 ^ this.state.slice58;
        // slice158 and slice60 both end as slice24 AND-NOT slice32, and slice72 as slice32 OR
        // slice24; slice72 and slice60 are read again in the slice40 group below.
        this.state.slice158 = this.state.slice24 & ~this.state.slice32;
        this.state.slice60 = this.state.slice60 & this.state.slice24;
        this.state.slice60 ^= this.state.slice32;
        this.state.slice6 ^= this.state.slice60;
        this.state.slice60 = this.state.slice24 & ~this.state.slice32;
        // slice175 is added to the slice129-masked slice93 and cleared by slice161, then slice168
        // (which takes in the updated slice64) and slice44 are XORed in to give the final slice93.
        this.state.slice175 = this.state.slice117 & this.state.slice175;
        this.state.slice175 = this.state.slice136 ^ this.state.slice175;
        this.state.slice93 = this.state.slice175 ^ this.state.slice93;
        this.state.slice93 = this.state.slice93 & ~this.state.slice161;
        this.state.slice64 = this.state.slice117 & ~this.state.slice64;
        this.state.slice64 = this.state.slice167 ^ this.state.slice64;
        this.state.slice168 = this.state.slice64 ^ this.state.slice168;
        this.state.slice93 = this.state.slice168 ^ this.state.slice93;
        this.state.slice93 = this.state.slice93 ^ this.state.slice44;
        // slice122 is now replaced by slice102 XOR (slice44 AND-NOT slice122); slice114, slice71
        // and slice95 accumulate it in turn and slice115 absorbs the total.
        this.state.slice122 = this.state.slice44 & ~this.state.slice122;
        this.state.slice122 = this.state.slice102 ^ this.state.slice122;
        this.state.slice114 = this.state.slice122 ^ this.state.slice114;
        this.state.slice71 = this.state.slice114 ^ this.state.slice71;
        this.state.slice95 = this.state.slice71 ^ this.state.slice95;
        this.state.slice115 = this.state.slice95 ^ this.state.slice115;
        // slice115 and slice9 give pair words with slice134 and slice63: slice95 = slice9 AND-NOT
        // slice115, slice114 = slice115 AND slice9, and slice102 = slice63 OR ((slice134 AND
        // slice114) XOR slice95).
        this.state.slice95 = this.state.slice9 & ~this.state.slice115;
        this.state.slice71 = this.state.slice134 & this.state.slice95;
        this.state.slice114 = this.state.slice115 & this.state.slice9;
        this.state.slice102 = this.state.slice134 & this.state.slice114;
        this.state.slice102 = this.state.slice95 ^ this.state.slice102;
        this.state.slice102 = this.state.slice63 | this.state.slice102;
        // slice95 is rebuilt as slice100 XOR ((slice134 AND-NOT (slice9 OR slice115)) AND
        // slice63); slice100 here still holds slice9 XOR slice134 from the earlier slice9 group.
        this.state.slice95 = this.state.slice9 | this.state.slice115;
        this.state.slice95 = this.state.slice134 & ~this.state.slice95;
        this.state.slice95 = this.state.slice95 & this.state.slice63;
        this.state.slice95 = this.state.slice100 ^ this.state.slice95;
        // slice100 = slice115 AND-NOT slice9, and slice44 = (slice134 AND slice100) XOR slice100,
        // which is slice100 AND-NOT slice134, is then AND-ed with slice63.
        this.state.slice100 = this.state.slice115 & ~this.state.slice9;
        this.state.slice44 = this.state.slice134 & this.state.slice100;
        this.state.slice44 = this.state.slice100 ^ this.state.slice44;
        this.state.slice44 = this.state.slice44 & this.state.slice63;
        // slice71 is combined with slice100 and split: slice168 takes slice63 OR it, while slice71
        // keeps slice63 AND it before slice64 is added.
        this.state.slice71 = this.state.slice100 ^ this.state.slice71;
        this.state.slice168 = this.state.slice63 | this.state.slice71;
        this.state.slice71 = this.state.slice71 & this.state.slice63;
        // slice100 widens to slice9 OR slice100; the slice134 XOR, slice63 AND, slice142 XOR and
        // slice89 AND-NOT then give a value kept in slice100 until slice71 is added near the end
        // of this group.
        this.state.slice100 = this.state.slice9 | this.state.slice100;
        this.state.slice64 = this.state.slice134 & this.state.slice100;
        this.state.slice64 = this.state.slice114 ^ this.state.slice64;
        this.state.slice71 = this.state.slice64 ^ this.state.slice71;
        this.state.slice100 = this.state.slice100 ^ this.state.slice134;
        this.state.slice100 = this.state.slice63 & this.state.slice100;
        this.state.slice100 = this.state.slice142 ^ this.state.slice100;
        this.state.slice100 = this.state.slice89 & ~this.state.slice100;
        // slice142 becomes (slice71 XOR (slice89 AND-NOT (slice148 XOR (slice115 AND-NOT
        // slice63)))) AND-NOT slice112, using the slice134 AND-NOT slice9 value in slice148 from
        // the slice9 group.
        this.state.slice142 = this.state.slice115 & ~this.state.slice63;
        this.state.slice142 = this.state.slice148 ^ this.state.slice142;
        this.state.slice142 = this.state.slice89 & ~this.state.slice142;
        this.state.slice142 = this.state.slice71 ^ this.state.slice142;
        this.state.slice142 = this.state.slice142 & ~this.state.slice112;
        // slice71 = slice115 XOR slice9 is reused by slice144, slice95, slice64, slice168 and
        // slice114; slice95 and slice148 both receive slice63 OR (slice9 XOR (slice134 AND-NOT
        // slice71)) before slice95 diverges.
        this.state.slice71 = this.state.slice115 ^ this.state.slice9;
        this.state.slice144 = this.state.slice71 ^ this.state.slice144;
        this.state.slice144 = this.state.slice89 & this.state.slice144;
        this.state.slice144 = this.state.slice95 ^ this.state.slice144;
        this.state.slice95 = this.state.slice134 & ~this.state.slice71;
        this.state.slice95 = this.state.slice9 ^ this.state.slice95;
        this.state.slice148 = this.state.slice63 | this.state.slice95;
        this.state.slice95 = this.state.slice63 | this.state.slice95;
        this.state.slice64 = this.state.slice134 & ~this.state.slice71;
        this.state.slice64 = this.state.slice115 ^ this.state.slice64;
        this.state.slice95 = this.state.slice64 ^ this.state.slice95;
        this.state.slice95 = this.state.slice89 & ~this.state.slice95;
        this.state.slice95 = this.state.slice168 ^ this.state.slice95;
        this.state.slice95 = this.state.slice95 & ~this.state.slice112;
        this.state.slice168 = this.state.slice134 & ~this.state.slice71;
        this.state.slice168 = this.state.slice63 | this.state.slice168;
        this.state.slice114 = this.state.slice134 & ~this.state.slice115;
        this.state.slice114 = this.state.slice71 ^ this.state.slice114;
        this.state.slice114 ^= this.state.slice63;
        // slice138 (slice134 AND-NOT slice9) takes in slice115 and is added into slice102,
        // slice102 into slice19, and slice19 into slice95, which updates slice30.
        this.state.slice138 = this.state.slice115 ^ this.state.slice138;
        this.state.slice102 = this.state.slice138 ^ this.state.slice102;
        this.state.slice19 = this.state.slice102 ^ this.state.slice19;
        this.state.slice95 = this.state.slice19 ^ this.state.slice95;
        this.state.slice30 ^= this.state.slice95;
        // slice17 still holds slice22 XOR (slice14 AND slice187); it is cleared in lanes where the
        // just-updated slice30 is 1.
        this.state.slice17 = this.state.slice17 & ~this.state.slice30;
        // slice95 is reused as slice114 XOR (slice89 AND slice138) and joins slice142 to update
        // slice40, which then pairs with slice24 and slice32.
        this.state.slice95 = this.state.slice89 & this.state.slice138;
        this.state.slice95 = this.state.slice114 ^ this.state.slice95;
        this.state.slice142 = this.state.slice95 ^ this.state.slice142;
        this.state.slice40 ^= this.state.slice142;
        // From slice40, slice24 and slice32: slice114 = slice40 AND-NOT slice24, slice167 =
        // slice24 OR slice114 (equal to slice24 OR slice40), slice127 = slice24 AND-NOT slice56
        // (equal to slice24 AND slice40). With slice40=1100 and slice24=1010, slice114 is 0100,
        // slice167 1110, slice56 0010 and slice127 1000.
        this.state.slice142 = this.state.slice40 ^ this.state.slice24;
        this.state.slice95 = this.state.slice32 | this.state.slice40;
        this.state.slice95 = this.state.slice142 ^ this.state.slice95;
        this.state.slice114 = this.state.slice40 & ~this.state.slice24;
        // slice19, slice102 and slice183 all start as slice114 AND-NOT slice32; slice102 later
        // takes in slice56 and slice183 takes in slice24, so the copies carry different XOR
        // partners.
        this.state.slice19 = this.state.slice114 & ~this.state.slice32;
        this.state.slice102 = this.state.slice114 & ~this.state.slice32;
        this.state.slice167 = this.state.slice24 | this.state.slice114;
        this.state.slice175 = this.state.slice167 & ~this.state.slice32;
        this.state.slice136 = this.state.slice167 & ~this.state.slice32;
        this.state.slice136 = this.state.slice24 ^ this.state.slice136;
        this.state.slice60 = this.state.slice114 ^ this.state.slice60;
        this.state.slice183 = this.state.slice114 & ~this.state.slice32;
        this.state.slice183 = this.state.slice24 ^ this.state.slice183;
        // slice97 briefly holds slice40 OR slice24 so that slice72 becomes that XOR (slice32 OR
        // slice24), and is then reused as slice40 AND-NOT slice32.
        this.state.slice97 = this.state.slice40 | this.state.slice24;
        this.state.slice72 = this.state.slice97 ^ this.state.slice72;
        this.state.slice97 = this.state.slice40 & ~this.state.slice32;
        this.state.slice56 = this.state.slice24 & ~this.state.slice40;
        this.state.slice102 = this.state.slice56 ^ this.state.slice102;
        this.state.slice127 = this.state.slice24 & ~this.state.slice56;
        this.state.slice175 = this.state.slice127 ^ this.state.slice175;
        this.state.slice81 = this.state.slice32 | this.state.slice127;
        this.state.slice81 = this.state.slice56 ^ this.state.slice81;
        this.state.slice185 = this.state.slice56 & ~this.state.slice32;
        this.state.slice185 = this.state.slice167 ^ this.state.slice185;
        this.state.slice167 = this.state.slice56 ^ this.state.slice32;
        // slice94 = (slice40 AND-NOT slice32) XOR slice40 reduces to slice40 AND slice32, and
        // slice171 = slice127 XOR ((slice40 AND slice24) AND-NOT slice32).
        this.state.slice94 = this.state.slice40 & ~this.state.slice32;
        this.state.slice94 = this.state.slice40 ^ this.state.slice94;
        this.state.slice171 = this.state.slice40 & this.state.slice24;
        this.state.slice171 = this.state.slice171 & ~this.state.slice32;
        this.state.slice171 = this.state.slice127 ^ this.state.slice171;
        // slice148 and slice168 each take in slice138; slice148 is then gated by slice89, joined
        // with slice168, OR-ed with slice112 and XORed with slice144, and slice12 absorbs the
        // result.
        this.state.slice148 = this.state.slice138 ^ this.state.slice148;
        this.state.slice148 = this.state.slice89 & this.state.slice148;
        this.state.slice168 = this.state.slice138 ^ this.state.slice168;
        this.state.slice148 = this.state.slice168 ^ this.state.slice148;
        this.state.slice148 |= this.state.slice112;
        this.state.slice148 = this.state.slice144 ^ this.state.slice148;
        this.state.slice12 ^= this.state.slice148;
        // slice148 is reused as slice71 XOR (slice134 AND slice115); its AND with slice63 plus
        // slice138 goes into slice100, and its AND-NOT by slice63 passes slice64, slice89, slice44
        // and the slice112 OR before slice100 is added, giving the value XORed into slice26.
        this.state.slice148 = this.state.slice134 & this.state.slice115;
        this.state.slice148 = this.state.slice71 ^ this.state.slice148;
        this.state.slice71 = this.state.slice63 & this.state.slice148;
        this.state.slice71 = this.state.slice138 ^ this.state.slice71;
        this.state.slice100 = this.state.slice71 ^ this.state.slice100;
        this.state.slice148 = this.state.slice63 & ~this.state.slice148;
        this.state.slice148 = this.state.slice64 ^ this.state.slice148;
        this.state.slice148 = this.state.slice89 & this.state.slice148;
        this.state.slice148 = this.state.slice44 ^ this.state.slice148;
        this.state.slice148 = this.state.slice112 | this.state.slice148;
        this.state.slice148 = this.state.slice100 ^ this.state.slice148;

        this.state.slice26 ^= this.state.slice148;
        // slice26 and slice4, with slice42 as selector and slice124 as OR or clearing mask, drive
        // the last group; slice148 = (slice26 AND slice4) XOR slice4 is slice4 AND-NOT slice26:
        // slice26=1100 and slice4=1010 give 1000 XOR 1010, which is 0010.
        this.state.slice148 = this.state.slice26 & this.state.slice4;
        this.state.slice148 = this.state.slice4 ^ this.state.slice148;
        this.state.slice148 = this.state.slice42 & ~this.state.slice148;
        // slice44 and slice100 both get slice42 AND-NOT (slice4 XOR (slice26 AND slice180)), where
        // slice180 is slice50 AND-NOT slice4 from the slice50 pair words.
        this.state.slice100 = this.state.slice26 & this.state.slice180;
        this.state.slice100 = this.state.slice4 ^ this.state.slice100;
        this.state.slice44 = this.state.slice42 & ~this.state.slice100;
        this.state.slice100 = this.state.slice42 & ~this.state.slice100;
        this.state.slice64 = this.state.slice4 ^ this.state.slice26;
        this.state.slice64 = this.state.slice42 & ~this.state.slice64;
        // slice71 = (slice26 AND slice139) XOR slice139 is slice139 AND-NOT slice26, with slice139
        // being slice50 XOR slice4; it is read when slice174 is rebuilt.
        this.state.slice71 = this.state.slice26 & this.state.slice139;
        this.state.slice71 = this.state.slice139 ^ this.state.slice71;
        this.state.slice138 = this.state.slice42 & ~this.state.slice26;
        this.state.slice144 = this.state.slice26 & this.state.slice4;
        this.state.slice144 = this.state.slice186 ^ this.state.slice144;
        this.state.slice144 = this.state.slice42 & ~this.state.slice144;
        // slice168 = slice181 XOR (slice26 AND-NOT slice180) is read into slice138 and slice148
        // before being reused as slice42 AND (slice181 XOR (slice26 AND-NOT slice4)); slice148 is
        // cleared in lanes where slice124 is 1.
        this.state.slice168 = this.state.slice26 & ~this.state.slice180;
        this.state.slice168 = this.state.slice181 ^ this.state.slice168;
        this.state.slice138 = this.state.slice168 ^ this.state.slice138;
        this.state.slice148 = this.state.slice168 ^ this.state.slice148;
        this.state.slice148 = this.state.slice148 & ~this.state.slice124;
        this.state.slice168 = this.state.slice26 & ~this.state.slice4;
        this.state.slice168 = this.state.slice181 ^ this.state.slice168;
        this.state.slice168 = this.state.slice42 & this.state.slice168;
        // slice127 = slice181 AND-NOT slice26 by the same x AND y XOR y reduction, and slice174 =
        // slice50 XOR (slice26 AND-NOT slice181) is added into slice64 before slice124 clears
        // lanes in it.
        this.state.slice127 = this.state.slice26 & this.state.slice181;
        this.state.slice127 = this.state.slice181 ^ this.state.slice127;
        this.state.slice174 = this.state.slice26 & ~this.state.slice181;
        this.state.slice174 = this.state.slice50 ^ this.state.slice174;
        this.state.slice64 = this.state.slice174 ^ this.state.slice64;
        this.state.slice64 = this.state.slice64 & ~this.state.slice124;
        // slice68 (slice4 OR slice50) becomes (((slice26 AND-NOT slice68) AND-NOT slice42) OR
        // slice124) XOR slice138, and must read slice138 before slice138 is reassigned to slice42
        // AND-NOT (slice186 XOR (slice26 AND slice50)).
        this.state.slice68 = this.state.slice26 & ~this.state.slice68;
        this.state.slice68 = this.state.slice68 & ~this.state.slice42;
        this.state.slice68 |= this.state.slice124;
        this.state.slice68 = this.state.slice138 ^ this.state.slice68;
        this.state.slice138 = this.state.slice26 & this.state.slice50;
        this.state.slice138 = this.state.slice186 ^ this.state.slice138;
        this.state.slice138 = this.state.slice42 & ~this.state.slice138;
        // slice174 is rebuilt as (slice71 XOR (slice42 AND-NOT (slice26 AND slice4))) AND-NOT
        // slice124, reading slice71 from the slice139 step.
        this.state.slice174 = this.state.slice26 & this.state.slice4;
        this.state.slice174 = this.state.slice42 & ~this.state.slice174;
        this.state.slice174 = this.state.slice71 ^ this.state.slice174;
        this.state.slice174 = this.state.slice174 & ~this.state.slice124;
        // slice177 = slice4 XOR (slice26 AND-NOT slice181) is added to slice1 (slice42 AND-NOT
        // slice180), and that sum is XORed into slice74, which already held slice124 OR (slice50
        // XOR (slice42 AND-NOT slice186)); these two XORs are the method's last writes.
        this.state.slice177 = this.state.slice26 & ~this.state.slice181;
        this.state.slice177 = this.state.slice4 ^ this.state.slice177;
        this.state.slice1 = this.state.slice177 ^ this.state.slice1;
        this.state.slice74 = this.state.slice1 ^ this.state.slice74;

    }
    
}
