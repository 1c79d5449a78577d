/*
 * Applies one fixed Boolean circuit to a shared CipherState. The constructor keeps a reference to
 * the state object, and each applyRound call reads and rewrites that object's numbered slice
 * fields in place through a straight-line run of AND, AND-NOT, OR and XOR assignments, with no
 * loops or branches. Because ~ is applied to the fields and the results are assigned back without
 * casts, the fields are integer types (int or long), and each bit position is evaluated as an
 * independent copy of the same circuit. Many fields are reused as temporaries, and others are
 * updated as field = term ^ field, so the written order of statements is part of the result.
 */
package unnamed;

/**
 * Holds no data beyond the state reference. The class is final, so the circuit cannot be changed
 * by subclassing, and package-private, so only code in package unnamed can construct it.
 */
final class BitslicedSboxRound implements BlockCipher
{
	/**
	 * Set once by the constructor and never reassigned in this class. Every statement of
	 * applyRound reads and writes through this one object, so two instances built on the same
	 * CipherState work on the same words, and callers see the results directly in that object.
	 */
	private CipherState state;
	
    /**
     * Stores the reference as given, without copying the fields and without a null check. A null
     * argument is accepted here and only shows up as a NullPointerException at the first field
     * access inside applyRound.
     */
    BitslicedSboxRound(CipherState state)
    {
        this.state = state;
    }

    // Runs a fixed AND/OR/XOR network over the shared state words; both arguments are ignored.
    @Override
    public final void applyRound(byte x[], byte y[])
    {
        // The opening block derives several terms from slice29, slice45, slice53 and slice103
        // only. In "a & ~ b" the unary ~ binds tighter than &, so the expression is a AND (NOT b).
        // For example, with a bit of slice29 = 1 and slice45 = 0 the result bit is 1 & 1 = 1, and
        // with slice45 = 1 it is 0.
        state.slice118 = ( state.slice29 & ~ state.slice45 );
        // slice149 keeps its previous value and has the new term XORed into it instead of being
        // replaced. This accumulate form, field = term ^ field, recurs throughout the method, and
        // it means the value the caller left in slice149 still affects the outcome.
        state.slice149 = ( state.slice118 ^  state.slice149);
        // slice118 is reused here: the AND-NOT just computed has already been consumed by the
        // slice149 update, so the field can now hold the OR of slice53 and slice45.
        state.slice118 = ( state.slice53 |  state.slice45);
        state.slice118 = ( state.slice103 ^  state.slice118);
        state.slice88 = ( state.slice45 ^  state.slice29);
        state.slice141 = ( state.slice88 ^  state.slice53);
        state.slice77 = ( state.slice88 & ~ state.slice53);
        state.slice139 = ( state.slice45 &  state.slice29);
        // These two steps together reduce to slice139 AND slice53, because X ^ (X & ~c) clears the
        // bits where c is 0 and keeps them where c is 1. With one bit of slice139 = 1: if slice53
        // = 1 the inner term is 0 and the result is 1; if slice53 = 0 the inner term is 1 and 1 ^
        // 1 = 0.
        state.slice140 = ( state.slice139 & ~ state.slice53);
        state.slice140 = ( state.slice139 ^  state.slice140);
        state.slice159 = ( state.slice53 |  state.slice139);
        state.slice159 = ( state.slice103 ^  state.slice159);
        // Recomputes the OR already formed into slice159, because slice159 has just been
        // overwritten by the XOR with slice103. slice112 keeps the plain OR for the slice37 step
        // further down.
        state.slice112 = ( state.slice53 |  state.slice139);
        state.slice104 = ( state.slice29 & ~ state.slice139);
        state.slice67 = ( state.slice53 |  state.slice104);
        state.slice67 = ( state.slice103 ^  state.slice67);
        state.slice164 = ( state.slice139 & ~ state.slice53);
        state.slice164 = ( state.slice45 ^  state.slice164);
        // Same AND-NOT as the slice164 step above. It is computed again because slice164 was
        // overwritten on the previous line, and here it is XORed with slice29 instead of slice45.
        state.slice129 = ( state.slice139 & ~ state.slice53);
        state.slice129 = ( state.slice29 ^  state.slice129);
        // A second chain, driven by slice34, slice99, slice100, slice50 and slice26, ends by
        // folding a term into slice7. The updated slice7 is then read as a gating mask by many
        // later steps until slice7 is updated a second time near the end of the method.
        state.slice82 = ( state.slice82 & ~ state.slice34);
        state.slice82 = ( state.slice99 ^  state.slice82);
        state.slice72 = ( state.slice34 |  state.slice72);
        state.slice72 = ( state.slice100 ^  state.slice72);
        state.slice72 = ( state.slice50 & ~ state.slice72);
        state.slice72 = ( state.slice82 ^  state.slice72);
        state.slice7 = ( state.slice72 ^  state.slice7);
        state.slice72 = ( state.slice26 &  state.slice34);
        state.slice72 = ( state.slice2 ^  state.slice72);
        // A cascade of accumulations: slice133, slice73, slice85 and slice25 each absorb the
        // freshly updated field before them. The new slice25 therefore equals its old value XOR
        // the old slice85, slice73 and slice133 XOR the slice72 term. Reordering these four lines
        // would change which intermediate each field receives.
        state.slice133 = ( state.slice72 ^  state.slice133);
        state.slice73 = ( state.slice133 ^  state.slice73);
        state.slice85 = ( state.slice73 ^  state.slice85);
        state.slice25 = ( state.slice85 ^  state.slice25);
        // Once slice25 is updated, slice85, slice73 and slice133 are overwritten with fresh
        // combinations of slice25 and slice17. Their accumulated values are not read again before
        // these overwrites.
        state.slice85 = ( state.slice17 & ~ state.slice25);
        state.slice73 = ( state.slice25 |  state.slice17);
        // slice133 = (slice25 | slice17) ^ slice17 reduces to slice25 AND NOT slice17. For bits 25
        // = 1 and 17 = 0 it gives 1 ^ 0 = 1; for 25 = 1 and 17 = 1 it gives 1 ^ 1 = 0; for 25 = 0
        // and 17 = 1 it gives 1 ^ 1 = 0. The next two steps narrow the result by slice33 and by
        // NOT slice9.
        state.slice133 = ( state.slice25 |  state.slice17);
        state.slice133 = ( state.slice17 ^  state.slice133);
        state.slice133 = ( state.slice33 & ~ state.slice133);
        state.slice133 = ( state.slice133 & ~ state.slice9);
        state.slice106 = ( state.slice25 |  state.slice106);
        // A third chain begins, keyed on slice57 after it absorbs a term built from slice117,
        // slice155, slice34 and slice132. From here slice57, slice41, slice33, slice3, slice25 and
        // slice49 are the main inputs of a dense block that ends with updates to slice105, slice0,
        // slice14 and slice36.
        state.slice117 = ( state.slice117 & ~ state.slice34);
        state.slice117 = ( state.slice155 ^  state.slice117);
        state.slice132 = ( state.slice117 ^  state.slice132);
        state.slice57 = ( state.slice132 ^  state.slice57);
        state.slice132 = ( state.slice57 &  state.slice41);
        state.slice147 = ( state.slice132 ^  state.slice147);
        state.slice147 = ( state.slice147 |  state.slice3);
        state.slice147 = ( state.slice57 ^  state.slice147);
        // slice117 = slice132 ^ (slice33 & slice132) equals slice132 AND NOT slice33: a set bit of
        // slice132 survives only where slice33 is 0.
        state.slice117 = ( state.slice33 &  state.slice132);
        state.slice117 = ( state.slice132 ^  state.slice117);
        state.slice102 = ( state.slice117 ^  state.slice102);
        // slice102 accumulates a term and is then ORed with slice25, so every bit set in slice25
        // becomes 1 in slice102 at this point. A further XOR into slice102 follows once slice72
        // has been rebuilt.
        state.slice102 = ( state.slice25 |  state.slice102);
        state.slice117 = ( state.slice41 & ~ state.slice132);
        // slice155 and slice72 get the identical AND-NOT value. slice72 is narrowed against slice3
        // on the next line, while slice155 keeps the unnarrowed copy for its later XOR with
        // slice66.
        state.slice155 = ( state.slice33 & ~ state.slice117);
        state.slice72 = ( state.slice33 & ~ state.slice117);
        state.slice72 = ( state.slice3 & ~ state.slice72);
        // slice82 is reused here as slice117 XOR slice33. Its earlier value has already been
        // consumed in the slice7 chain.
        state.slice82 = ( state.slice117 ^  state.slice33);
        state.slice100 = ( state.slice41 & ~ state.slice57);
        state.slice100 = ( state.slice33 &  state.slice100);
        // slice99 and slice100 are likewise reused. Their entry values were read only in the
        // slice7 chain above, before these overwrites.
        state.slice99 = ( state.slice3 & ~ state.slice100);
        // slice119 absorbs slice57 and is then ORed with slice3 and slice25 into slice74. After
        // that, slice119 is overwritten with slice33 AND slice57, so slice74 holds the only copy
        // of the accumulated slice119 from that point on.
        state.slice119 = ( state.slice57 ^  state.slice119);
        state.slice74 = ( state.slice119 |  state.slice3);
        state.slice74 = ( state.slice25 |  state.slice74);
        state.slice74 = ( state.slice119 ^  state.slice74);
        // ORing with slice49 sets every bit of slice74 where slice49 is 1. The same
        // OR-with-slice49 pattern recurs for slice81 and slice72 below, and an AND-NOT with
        // slice49 for slice124.
        state.slice74 = ( state.slice49 |  state.slice74);
        state.slice119 = ( state.slice33 &  state.slice57);
        state.slice56 = ( state.slice119 & ~ state.slice3);
        state.slice124 = ( state.slice57 & ~ state.slice41);
        // slice154 accumulates slice57 & ~slice41 and keeps that value for the slice155 step
        // further down. slice124 is then reused as a temporary built from slice3, slice154 and
        // slice25.
        state.slice154 = ( state.slice124 ^  state.slice154);
        state.slice124 = ( state.slice3 &  state.slice154);
        state.slice124 = ( state.slice25 |  state.slice124);
        // slice138 holds slice57 OR slice41 and is read three more times below, into slice66,
        // slice99 and slice124. It must not be reused as a temporary before those reads.
        state.slice138 = ( state.slice57 |  state.slice41);
        state.slice66 = ( state.slice138 ^  state.slice66);
        state.slice72 = ( state.slice66 ^  state.slice72);
        state.slice102 = ( state.slice72 ^  state.slice102);
        state.slice99 = ( state.slice138 ^  state.slice99);
        state.slice99 = ( state.slice99 & ~ state.slice25);
        state.slice72 = ( state.slice3 & ~ state.slice57);
        state.slice66 = ( state.slice57 ^  state.slice41);
        // A chain of steps builds the term folded into slice105. It combines slice33, slice66,
        // slice117, slice3, slice119, slice25, slice56, slice49 and slice102 in turn. Each step
        // overwrites slice81, so only its final value is used, and the chain relies on slice102
        // having already received the slice72 XOR above.
        state.slice81 = ( state.slice33 &  state.slice66);
        state.slice81 = ( state.slice117 ^  state.slice81);
        state.slice81 = ( state.slice3 & ~ state.slice81);
        state.slice81 = ( state.slice119 ^  state.slice81);
        state.slice81 = ( state.slice81 & ~ state.slice25);
        state.slice81 = ( state.slice56 ^  state.slice81);
        state.slice81 = ( state.slice49 |  state.slice81);
        state.slice81 = ( state.slice102 ^  state.slice81);
        state.slice105 = ( state.slice81 ^  state.slice105);
        // slice143 absorbs slice66 and then slice3. Here the older field is on the right of the
        // second XOR, which makes no difference because XOR is commutative. The value waits until
        // the slice124 chain reads it.
        state.slice143 = ( state.slice66 ^  state.slice143);
        state.slice143 = ( state.slice143 ^  state.slice3);
        state.slice155 = ( state.slice66 ^  state.slice155);
        state.slice155 = ( state.slice155 & ~ state.slice3);
        state.slice155 = ( state.slice82 ^  state.slice155);
        state.slice106 = ( state.slice155 ^  state.slice106);
        // slice155 is rewritten three times in this block. Each version is consumed before the
        // next overwrite: first by slice106, then by slice99, then by slice124. The order of these
        // pairs fixes which version each consumer sees.
        state.slice155 = ( state.slice3 &  state.slice66);
        state.slice155 = ( state.slice82 ^  state.slice155);
        state.slice99 = ( state.slice155 ^  state.slice99);
        state.slice155 = ( state.slice33 &  state.slice66);
        state.slice155 = ( state.slice132 ^  state.slice155);
        state.slice155 = ( state.slice155 |  state.slice3);
        state.slice155 = ( state.slice154 ^  state.slice155);
        state.slice124 = ( state.slice155 ^  state.slice124);
        state.slice124 = ( state.slice124 & ~ state.slice49);
        state.slice124 = ( state.slice106 ^  state.slice124);
        // slice0 receives the finished slice124 term. The updated slice0 becomes an input to later
        // blocks, where it is paired with slice62, slice54, slice32 and slice24, so this step must
        // come before them.
        state.slice0 = ( state.slice124 ^  state.slice0);
        // slice124 is reset as a temporary right after feeding slice0. It is rebuilt from slice66,
        // slice138, slice3, slice100, slice25 and slice143, and its final value goes into slice74
        // and from there into slice14.
        state.slice124 = ( state.slice33 & ~ state.slice66);
        state.slice124 = ( state.slice138 ^  state.slice124);
        state.slice124 = ( state.slice124 |  state.slice3);
        state.slice124 = ( state.slice100 ^  state.slice124);
        state.slice124 = ( state.slice124 & ~ state.slice25);
        state.slice124 = ( state.slice143 ^  state.slice124);
        state.slice74 = ( state.slice124 ^  state.slice74);
        state.slice14 = ( state.slice74 ^  state.slice14);
        // slice144 accumulates slice66 and passes it to slice72, which still holds the earlier
        // slice3 & ~slice57 value. The result is ORed with slice25, XORed with slice147, ORed with
        // slice49 and XORed with slice99 before being folded into slice36.
        state.slice144 = ( state.slice66 ^  state.slice144);
        state.slice72 = ( state.slice144 ^  state.slice72);
        state.slice72 = ( state.slice25 |  state.slice72);
        state.slice72 = ( state.slice147 ^  state.slice72);
        state.slice72 = ( state.slice72 |  state.slice49);
        state.slice72 = ( state.slice99 ^  state.slice72);
        state.slice36 = ( state.slice72 ^  state.slice36);
        // slice72 becomes slice6 OR the new slice36. It is not written again until the slice59 XOR
        // in the slice44 block, which is the step that reads this value.
        state.slice72 = ( state.slice6 |  state.slice36);
        // A fourth chain starts here. slice59 and slice130 produce a term that is folded into
        // slice48. The new slice48 then masks updates to slice70, slice150, slice131 and slice93;
        // each is an AND or AND-NOT of slice48 with the field's own old value, followed by an XOR
        // with another field.
        state.slice59 = ( state.slice130 |  state.slice59);
        state.slice59 = ( state.slice18 ^  state.slice59);
        state.slice48 = ( state.slice59 ^  state.slice48);
        state.slice70 = ( state.slice70 &  state.slice48);
        state.slice70 = ( state.slice123 ^  state.slice70);
        state.slice150 = ( state.slice48 & ~ state.slice150);
        state.slice150 = ( state.slice122 ^  state.slice150);
        state.slice150 = ( state.slice150 & ~ state.slice86);
        state.slice131 = ( state.slice48 & ~ state.slice131);
        state.slice131 = ( state.slice153 ^  state.slice131);
        state.slice93 = ( state.slice48 & ~ state.slice93);
        state.slice93 = ( state.slice114 ^  state.slice93);
        state.slice93 = ( state.slice86 |  state.slice93);
        state.slice93 = ( state.slice70 ^  state.slice93);
        // slice37 absorbs the slice93 term here. This updated slice37 feeds the large block that
        // follows. slice37 is updated a second time much later, so every read of slice37 between
        // the two updates sees this intermediate value.
        state.slice37 = ( state.slice93 ^  state.slice37);
        // slice93 is reused at once: slice37 OR slice103, XORed with slice157, then taken as
        // slice7 AND NOT that value. slice103 here still holds its entry value, because it is
        // first overwritten a few dozen steps below.
        state.slice93 = ( state.slice37 |  state.slice103);
        state.slice93 = ( state.slice157 ^  state.slice93);
        state.slice93 = ( state.slice7 & ~ state.slice93);
        // slice141 was set in the opening block to slice88 ^ slice53, and it now also absorbs
        // slice37.
        state.slice141 = ( state.slice141 ^  state.slice37);
        state.slice157 = ( state.slice37 & ~ state.slice146);
        state.slice157 = ( state.slice140 ^  state.slice157);
        state.slice70 = ( state.slice157 &  state.slice7);
        state.slice70 = ( state.slice157 ^  state.slice70);
        state.slice70 = ( state.slice61 & ~ state.slice70);
        // The OR stored in slice112 at the start is consumed here. It is extended with slice37,
        // XORed with slice77 and gated by slice7, and slice112 then waits for the slice67 XOR.
        state.slice112 = ( state.slice37 |  state.slice112);
        state.slice112 = ( state.slice77 ^  state.slice112);
        state.slice112 = ( state.slice7 &  state.slice112);
        state.slice159 = ( state.slice159 & ~ state.slice37);
        state.slice159 = ( state.slice89 ^  state.slice159);
        state.slice159 = ( state.slice7 & ~ state.slice159);
        state.slice118 = ( state.slice37 & ~ state.slice118);
        state.slice118 = ( state.slice146 ^  state.slice118);
        state.slice159 = ( state.slice118 ^  state.slice159);
        // slice158 is updated from its own old value: the bits where slice37 is 1 are cleared,
        // then slice53 is XORed in. The result joins slice93 before slice61 masks it.
        state.slice158 = ( state.slice158 & ~ state.slice37);
        state.slice158 = ( state.slice53 ^  state.slice158);
        state.slice93 = ( state.slice158 ^  state.slice93);
        state.slice93 = ( state.slice61 &  state.slice93);
        // slice140 still holds slice139 AND slice53 from the opening block. Clearing the slice37
        // bits and XORing slice139 back gives a value that is gated by NOT slice7, combined with
        // slice141 and then with slice93 to form the term folded into slice2.
        state.slice140 = ( state.slice140 & ~ state.slice37);
        state.slice140 = ( state.slice139 ^  state.slice140);
        state.slice140 = ( state.slice7 & ~ state.slice140);
        state.slice140 = ( state.slice141 ^  state.slice140);
        state.slice93 = ( state.slice140 ^  state.slice93);
        state.slice2 = ( state.slice93 ^  state.slice2);
        // slice93, slice140 and slice158 all get slice135 OR the new slice2. Each copy is combined
        // with a different term later: slice159 is XORed into slice93, slice24 into slice140, and
        // slice149 masks slice158. That is why the OR is stored three times.
        state.slice93 = ( state.slice135 |  state.slice2);
        state.slice140 = ( state.slice135 |  state.slice2);
        state.slice141 = ( state.slice135 & ~ state.slice2);
        state.slice158 = ( state.slice135 |  state.slice2);
        // slice118 = (slice2 | slice135) ^ slice135 reduces to slice2 AND NOT slice135. Bits 2 = 1
        // and 135 = 0 give 1; bits 2 = 1 and 135 = 1 give 1 ^ 1 = 0; 2 = 0 gives 0 either way.
        // slice118 keeps this value until it is read after the slice34 update below.
        state.slice118 = ( state.slice2 |  state.slice135);
        state.slice118 = ( state.slice135 ^  state.slice118);
        // slice103 is overwritten here for the first time in the method, with slice37 OR its own
        // old value, XORed with slice149. The reads of slice103 above therefore used the caller's
        // value.
        state.slice103 = ( state.slice37 |  state.slice103);
        state.slice103 = ( state.slice149 ^  state.slice103);
        state.slice67 = ( state.slice37 |  state.slice67);
        state.slice67 = ( state.slice146 ^  state.slice67);
        state.slice112 = ( state.slice67 ^  state.slice112);
        // A fifth block, built on slice21, slice37, slice5 and slice29, computes many helpers that
        // are reassigned several times: slice164, slice149, slice89, slice114, slice157, slice153,
        // slice120 and slice122. Each helper must be read before its next overwrite, so the
        // statements cannot be regrouped by field.
        state.slice67 = ( state.slice21 & ~ state.slice37);
        state.slice146 = ( state.slice146 & ~ state.slice37);
        state.slice146 = ( state.slice164 ^  state.slice146);
        // slice164 = slice37 OR slice5. slice149 and slice89 both take slice21 AND that value, and
        // slice164 is then narrowed to (slice37 | slice5) & ~slice5, which leaves slice37 AND NOT
        // slice5.
        state.slice164 = ( state.slice37 |  state.slice5);
        state.slice149 = ( state.slice21 &  state.slice164);
        state.slice89 = ( state.slice21 &  state.slice164);
        state.slice164 = ( state.slice164 & ~ state.slice5);
        state.slice149 = ( state.slice164 ^  state.slice149);
        state.slice149 = ( state.slice29 & ~ state.slice149);
        state.slice164 = ( state.slice21 & ~ state.slice37);
        state.slice157 = ( state.slice21 &  state.slice37);
        state.slice114 = ( state.slice5 & ~ state.slice37);
        state.slice89 = ( state.slice114 ^  state.slice89);
        // slice101 accumulates slice89 and is masked by slice84. After slice153 is folded in,
        // slice101 feeds two forms: slice153 takes its OR with slice121, and slice101 takes its
        // AND with slice121.
        state.slice101 = ( state.slice89 ^  state.slice101);
        state.slice101 = ( state.slice84 &  state.slice101);
        state.slice114 = ( state.slice21 &  state.slice114);
        state.slice114 = ( state.slice5 ^  state.slice114);
        state.slice89 = ( state.slice37 &  state.slice5);
        state.slice157 = ( state.slice89 ^  state.slice157);
        state.slice157 = ( state.slice29 & ~ state.slice157);
        state.slice157 = ( state.slice114 ^  state.slice157);
        state.slice153 = ( state.slice21 &  state.slice89);
        state.slice153 = ( state.slice29 & ~ state.slice153);
        state.slice153 = ( state.slice120 ^  state.slice153);
        state.slice101 = ( state.slice153 ^  state.slice101);
        state.slice153 = ( state.slice101 |  state.slice121);
        state.slice101 = ( state.slice121 &  state.slice101);
        state.slice120 = ( state.slice21 & ~ state.slice89);
        state.slice120 = ( state.slice29 & ~ state.slice120);
        state.slice122 = ( state.slice21 & ~ state.slice89);
        state.slice122 = ( state.slice37 ^  state.slice122);
        state.slice96 = ( state.slice122 ^  state.slice96);
        state.slice96 = ( state.slice84 & ~ state.slice96);
        state.slice164 = ( state.slice89 ^  state.slice164);
        state.slice122 = ( state.slice29 &  state.slice164);
        state.slice122 = ( state.slice114 ^  state.slice122);
        state.slice122 = ( state.slice84 & ~ state.slice122);
        state.slice164 = ( state.slice29 &  state.slice164);
        state.slice89 = ( state.slice5 & ~ state.slice89);
        state.slice67 = ( state.slice89 ^  state.slice67);
        state.slice164 = ( state.slice67 ^  state.slice164);
        state.slice164 = ( state.slice84 & ~ state.slice164);
        state.slice164 = ( state.slice157 ^  state.slice164);
        state.slice89 = ( state.slice21 & ~ state.slice89);
        state.slice89 = ( state.slice37 ^  state.slice89);
        state.slice149 = ( state.slice89 ^  state.slice149);
        state.slice96 = ( state.slice149 ^  state.slice96);
        state.slice149 = ( state.slice96 |  state.slice121);
        state.slice149 = ( state.slice164 ^  state.slice149);
        // slice149 ends with slice48 XORed in, using the value slice48 received in the fourth
        // chain. slice149 is then used as a mask for slice158 here and, much later, in many
        // slice24 combinations.
        state.slice149 = ( state.slice149 ^  state.slice48);
        state.slice158 = ( state.slice149 & ~ state.slice158);
        state.slice96 = ( state.slice121 &  state.slice96);
        state.slice96 = ( state.slice164 ^  state.slice96);
        // slice34 takes the finished slice96 term. Up to here slice34 was only read, so the
        // slice82, slice72 and slice117 steps at the top of the method saw its old value, and
        // every later step sees the new one.
        state.slice34 = ( state.slice96 ^  state.slice34);
        state.slice96 = ( state.slice118 & ~ state.slice34);
        state.slice120 = ( state.slice89 ^  state.slice120);
        state.slice122 = ( state.slice120 ^  state.slice122);
        state.slice101 = ( state.slice122 ^  state.slice101);
        // slice52 absorbs slice122 ^ slice101, and slice62 absorbs slice122 ^ slice153. Here
        // slice101 and slice153 are the AND and the OR with slice121 formed above.
        state.slice52 = ( state.slice101 ^  state.slice52);
        state.slice153 = ( state.slice122 ^  state.slice153);
        state.slice62 = ( state.slice153 ^  state.slice62);
        // slice153 = (slice62 & ~slice0) ^ slice0 reduces to slice62 OR slice0. If slice0 = 1, the
        // first term is 0 and the result is 1; if slice0 = 0, the result is slice62. slice122 is
        // then reused to hold slice62 AND slice0.
        state.slice153 = ( state.slice62 & ~ state.slice0);
        state.slice153 = ( state.slice0 ^  state.slice153);
        state.slice122 = ( state.slice62 &  state.slice0);
        // slice88 still holds slice45 ^ slice29 from the opening block. It is ORed with slice37,
        // XORed with slice129, gated by NOT slice7 and combined with slice146 to give the term for
        // slice70 and then slice22.
        state.slice88 = ( state.slice37 |  state.slice88);
        state.slice88 = ( state.slice129 ^  state.slice88);
        state.slice88 = ( state.slice7 & ~ state.slice88);
        state.slice88 = ( state.slice146 ^  state.slice88);
        state.slice70 = ( state.slice88 ^  state.slice70);
        state.slice22 = ( state.slice70 ^  state.slice22);
        // slice98 builds the slice4 update from its old value together with slice37, slice77,
        // slice7, slice104, slice61 and slice112. It reads slice77 and slice104 as set in the
        // opening block, just before both are reused.
        state.slice98 = ( state.slice37 |  state.slice98);
        state.slice98 = ( state.slice77 ^  state.slice98);
        state.slice98 = ( state.slice7 & ~ state.slice98);
        state.slice98 = ( state.slice104 ^  state.slice98);
        state.slice98 = ( state.slice61 & ~ state.slice98);
        state.slice98 = ( state.slice112 ^  state.slice98);
        state.slice4 = ( state.slice98 ^  state.slice4);
        // After slice4 is updated, a set of helpers pairing slice4 with slice20 (and slice36) is
        // computed at once. slice101 = (slice20 | slice4) & ~slice20 is just slice4 AND NOT
        // slice20.
        state.slice98 = ( state.slice4 &  state.slice20);
        state.slice112 = ( state.slice20 & ~ state.slice98);
        state.slice104 = ( state.slice4 & ~ state.slice20);
        state.slice77 = ( state.slice104 & ~ state.slice36);
        state.slice70 = ( state.slice20 & ~ state.slice4);
        state.slice88 = ( state.slice36 &  state.slice70);
        state.slice146 = ( state.slice4 ^  state.slice20);
        state.slice129 = ( state.slice20 |  state.slice4);
        state.slice101 = ( state.slice129 & ~ state.slice20);
        // slice139 still holds slice45 AND slice29 from the opening block. It is extended with
        // slice37 and slice113, gated by slice7 and slice61 in turn, and combined with slice103
        // and slice159 for the slice16 update.
        state.slice139 = ( state.slice37 |  state.slice139);
        state.slice139 = ( state.slice113 ^  state.slice139);
        state.slice139 = ( state.slice139 &  state.slice7);
        state.slice139 = ( state.slice103 ^  state.slice139);
        state.slice139 = ( state.slice139 &  state.slice61);
        state.slice139 = ( state.slice159 ^  state.slice139);
        state.slice16 = ( state.slice139 ^  state.slice16);
        // A sixth chain gives slice107 and slice111 further slice48-masked updates. slice111 feeds
        // slice150 and then the slice15 update, while slice107 waits until slice115 is folded into
        // it before it updates slice19. slice15 is updated again near the end, so reads in between
        // see this intermediate value.
        state.slice107 = ( state.slice48 & ~ state.slice107);
        state.slice107 = ( state.slice13 ^  state.slice107);
        state.slice107 = ( state.slice86 |  state.slice107);
        state.slice111 = ( state.slice48 &  state.slice111);
        state.slice111 = ( state.slice110 ^  state.slice111);
        state.slice150 = ( state.slice111 ^  state.slice150);
        state.slice15 = ( state.slice150 ^  state.slice15);
        // slice150 becomes slice15 XOR slice39, and the next steps pair slice15 and slice61 with
        // slice39 and slice31. slice39 keeps its entry value here and is not updated until the
        // last block.
        state.slice150 = ( state.slice15 ^  state.slice39);
        state.slice111 =  (state.slice150 &  state.slice31);
        state.slice111 = ( state.slice151 ^  state.slice111);
        state.slice71 = ( state.slice111 ^  state.slice71);
        state.slice111 = ( state.slice15 & ~ state.slice61);
        state.slice151 = ( state.slice61 |  state.slice111);
        state.slice151 = ( state.slice151 & ~ state.slice39);
        // slice110 = (slice111 & ~slice39) ^ slice111 reduces to slice111 AND slice39. With
        // slice111 = 1 and slice39 = 1 the inner term is 0 and the result is 1; with slice39 = 0
        // it is 1 ^ 1 = 0. slice31 then masks the result.
        state.slice110 = ( state.slice111 & ~ state.slice39);
        state.slice110 = ( state.slice111 ^  state.slice110);
        state.slice110 =  (state.slice110 &  state.slice31);
        state.slice13 = ( state.slice111 ^  state.slice39);
        state.slice13 =  (state.slice31 &  state.slice13);
        state.slice111 = ( state.slice39 |  state.slice111);
        // slice139 is reused as slice15 XOR slice61. This value feeds slice136, slice159 and
        // slice150 below, before slice139 is overwritten again once slice32 is known.
        state.slice139 = ( state.slice15 ^  state.slice61);
        state.slice136 = ( state.slice139 ^  state.slice136);
        // slice15 & ~slice39 is formed here and absorbed into slice68. The same value is formed
        // again two lines down, and that second copy goes on through slice139, slice31, slice151
        // and slice23.
        state.slice159 = ( state.slice15 & ~ state.slice39);
        state.slice68 = ( state.slice159 ^  state.slice68);
        state.slice68 = ( state.slice68 & ~ state.slice23);
        state.slice159 = ( state.slice15 & ~ state.slice39);
        state.slice159 = ( state.slice139 ^  state.slice159);
        state.slice159 =  (state.slice159 &  state.slice31);
        state.slice159 = ( state.slice151 ^  state.slice159);
        state.slice159 = ( state.slice23 |  state.slice159);
        // slice151 is rewritten several times in this block. The plain slice15 OR slice61 is read
        // by slice103 before it is extended with slice39 and XORed with slice15.
        state.slice151 = ( state.slice15 |  state.slice61);
        state.slice103 =  (state.slice31 & ~ state.slice151);
        state.slice103 = ( state.slice150 ^  state.slice103);
        state.slice79 = ( state.slice103 ^  state.slice79);
        state.slice151 = ( state.slice39 |  state.slice151);
        state.slice151 = ( state.slice15 ^  state.slice151);
        // slice103 now holds slice61 AND NOT slice15. It is read by slice150, by slice76 and,
        // after being ORed with slice39, by slice13, all before its next overwrite.
        state.slice103 =  (state.slice61 & ~ state.slice15);
        state.slice150 =  (state.slice61 & ~ state.slice103);
        state.slice150 = ( state.slice39 |  state.slice150);
        state.slice150 = ( state.slice103 ^  state.slice150);
        state.slice150 =  (state.slice31 &  state.slice150);
        state.slice150 = ( state.slice139 ^  state.slice150);
        state.slice160 = ( state.slice150 ^  state.slice160);
        state.slice76 = ( state.slice103 ^  state.slice76);
        state.slice76 = ( state.slice76 & ~ state.slice23);
        state.slice76 = ( state.slice110 ^  state.slice76);
        state.slice76 = ( state.slice7 & ~ state.slice76);
        state.slice76 = ( state.slice79 ^  state.slice76);
        // slice32 takes the slice76 term. The new slice32 and slice16, updated a little earlier,
        // are then combined into helpers: slice76, slice79, slice110, slice150, slice139,
        // slice113, slice120, slice89, slice164 and slice157. The slice24 and slice8 blocks read
        // these much later.
        state.slice32 = ( state.slice76 ^  state.slice32);
        state.slice76 = ( state.slice32 & ~ state.slice16);
        // slice79 = slice32 & ~(slice32 & ~slice16) reduces to slice32 AND slice16. With slice32 =
        // 1 and slice16 = 0 the inner term is 1 and the result is 0.
        state.slice79 = ( state.slice32 & ~ state.slice76);
        state.slice110 = ( state.slice0 |  state.slice32);
        state.slice150 = ( state.slice32 &  state.slice16);
        state.slice139 = ( state.slice150 &  state.slice0);
        state.slice113 = ( state.slice16 |  state.slice32);
        state.slice120 = ( state.slice16 & ~ state.slice32);
        // slice89 = (slice16 & ~slice32) | slice32 reduces to slice16 OR slice32.
        state.slice89 = ( state.slice120 |  state.slice32);
        state.slice164 = ( state.slice16 ^  state.slice32);
        state.slice157 = ( state.slice0 |  state.slice164);
        state.slice103 = ( state.slice39 |  state.slice103);
        state.slice13 = ( state.slice103 ^  state.slice13);
        // slice142 absorbs slice13, is gated by slice7 and is joined with slice160 to update
        // slice50. Before this, slice50 was read only as a mask in the slice7 chain; later reads
        // see the new value.
        state.slice142 = ( state.slice13 ^  state.slice142);
        state.slice142 = ( state.slice7 &  state.slice142);
        state.slice142 = ( state.slice160 ^  state.slice142);
        state.slice50 = ( state.slice142 ^  state.slice50);
        state.slice142 = ( state.slice15 &  state.slice61);
        state.slice111 = ( state.slice142 ^  state.slice111);
        state.slice111 = ( state.slice31 |  state.slice111);
        state.slice111 = ( state.slice128 ^  state.slice111);
        state.slice94 = ( state.slice111 ^  state.slice94);
        state.slice94 = ( state.slice94 &  state.slice7);
        state.slice94 = ( state.slice71 ^  state.slice94);
        // slice28 takes the slice94 term. The helpers that follow pair slice28 with slice6 and
        // slice36. slice160 and slice128 both end as slice6 AND NOT slice28 AND NOT slice36, and
        // slice13 as slice6 AND NOT slice28.
        state.slice28 = ( state.slice94 ^  state.slice28);
        state.slice94 = ( state.slice28 |  state.slice6);
        state.slice94 = ( state.slice36 & ~ state.slice94);
        state.slice71 = ( state.slice28 |  state.slice36);
        state.slice111 = ( state.slice28 |  state.slice6);
        state.slice128 = ( state.slice6 & ~ state.slice28);
        state.slice160 = ( state.slice128 & ~ state.slice36);
        state.slice128 = ( state.slice128 & ~ state.slice36);
        state.slice13 = ( state.slice6 & ~ state.slice28);
        // slice142 still holds slice15 AND slice61. With the slice39 bits cleared, slice31 AND it
        // gives the slice103 term folded into slice68. slice31 AND NOT it is combined with
        // slice151 and slice159 before also joining slice68 and then slice54.
        state.slice142 = ( state.slice142 & ~ state.slice39);
        state.slice103 =  (state.slice142 &  state.slice31);
        state.slice103 = ( state.slice136 ^  state.slice103);
        state.slice68 = ( state.slice103 ^  state.slice68);
        state.slice68 = ( state.slice7 & ~ state.slice68);
        state.slice142 =  (state.slice31 & ~ state.slice142);
        state.slice142 = ( state.slice151 ^  state.slice142);
        state.slice159 = ( state.slice142 ^  state.slice159);
        state.slice68 = ( state.slice159 ^  state.slice68);
        // slice54 takes the finished slice68 term. slice68 is then reset to slice54 AND NOT
        // slice0, which needs the slice0 value updated earlier.
        state.slice54 = ( state.slice68 ^  state.slice54);
        state.slice68 = ( state.slice54 & ~ state.slice0);
        // A seventh chain starts here. slice115, fed from slice48 and slice95, feeds slice107 and
        // then the slice19 update. The new slice19, with slice3, slice11, slice35, slice91,
        // slice92, slice116, slice125, slice134 and slice57, drives updates to slice108, slice161,
        // slice75, slice42, slice38 and slice24.
        state.slice115 = ( state.slice48 & ~ state.slice115);
        state.slice115 = ( state.slice95 ^  state.slice115);
        state.slice107 = ( state.slice115 ^  state.slice107);
        state.slice19 = ( state.slice107 ^  state.slice19);
        state.slice107 = ( state.slice3 & ~ state.slice19);
        state.slice107 = ( state.slice134 ^  state.slice107);
        state.slice107 = ( state.slice107 & ~ state.slice11);
        state.slice162 = ( state.slice19 |  state.slice162);
        state.slice162 = ( state.slice91 ^  state.slice162);
        // XOR is commutative, so slice162 ^ slice11 is the same as slice11 ^ slice162. slice11 is
        // only read in this method, as a mask or an XOR term.
        state.slice162 = ( state.slice162 ^  state.slice11);
        state.slice115 = ( state.slice92 & ~ state.slice19);
        state.slice115 = ( state.slice116 ^  state.slice115);
        state.slice95 = ( state.slice19 |  state.slice91);
        state.slice95 = ( state.slice3 ^  state.slice95);
        state.slice108 = ( state.slice95 ^  state.slice108);
        state.slice95 = ( state.slice35 & ~ state.slice19);
        state.slice95 = ( state.slice92 ^  state.slice95);
        state.slice95 = ( state.slice95 &  state.slice11);
        // slice159 and slice142 both start as slice19 OR slice35. slice159 continues with slice91
        // and slice11. slice142 is XORed into slice151 and is then reused as slice3 AND NOT
        // slice19.
        state.slice159 = ( state.slice19 |  state.slice35);
        state.slice159 = ( state.slice91 ^  state.slice159);
        state.slice159 = ( state.slice11 |  state.slice159);
        state.slice142 = ( state.slice19 |  state.slice35);
        state.slice151 = ( state.slice116 ^  state.slice19);
        state.slice151 = ( state.slice11 & ~ state.slice151);
        state.slice151 = ( state.slice142 ^  state.slice151);
        state.slice151 = ( state.slice57 |  state.slice151);
        state.slice142 = ( state.slice3 & ~ state.slice19);
        state.slice142 = ( state.slice11 |  state.slice142);
        state.slice103 = ( state.slice134 & ~ state.slice19);
        state.slice103 = ( state.slice134 ^  state.slice103);
        state.slice126 = ( state.slice103 ^  state.slice126);
        state.slice126 = ( state.slice57 |  state.slice126);
        state.slice107 = ( state.slice103 ^  state.slice107);
        state.slice107 = ( state.slice57 |  state.slice107);
        state.slice95 = ( state.slice103 ^  state.slice95);
        state.slice95 = ( state.slice95 & ~ state.slice57);
        state.slice95 = ( state.slice19 ^  state.slice95);
        // slice27 masks the value with AND NOT. slice27 is updated much later, so all the steps in
        // this chain use its entry value.
        state.slice95 =  (state.slice27 & ~ state.slice95);
        state.slice161 = ( state.slice103 ^  state.slice161);
        state.slice103 = ( state.slice11 |  state.slice19);
        state.slice151 = ( state.slice103 ^  state.slice151);
        state.slice151 =  (state.slice27 & ~ state.slice151);
        state.slice103 = ( state.slice116 & ~ state.slice19);
        state.slice103 = ( state.slice35 ^  state.slice103);
        state.slice103 = ( state.slice103 &  state.slice11);
        state.slice103 = ( state.slice35 ^  state.slice103);
        state.slice103 = ( state.slice57 |  state.slice103);
        state.slice136 = ( state.slice19 |  state.slice91);
        // slice134 and slice116 are updated from their own old values with the slice19 bits
        // cleared. These are the last reads of their entry values; every later read sees the
        // updated or rebuilt field.
        state.slice134 = ( state.slice134 & ~ state.slice19);
        state.slice134 = ( state.slice92 ^  state.slice134);
        state.slice75 = ( state.slice134 ^  state.slice75);
        state.slice75 = ( state.slice75 & ~ state.slice57);
        state.slice75 = ( state.slice162 ^  state.slice75);
        state.slice162 = ( state.slice125 & ~ state.slice19);
        state.slice162 = ( state.slice3 ^  state.slice162);
        state.slice162 = ( state.slice162 &  state.slice11);
        state.slice162 = ( state.slice136 ^  state.slice162);
        state.slice126 = ( state.slice162 ^  state.slice126);
        state.slice116 = ( state.slice116 & ~ state.slice19);
        state.slice116 = ( state.slice91 ^  state.slice116);
        // slice91 is rebuilt from slice11 and the new slice116, after its entry value was last
        // read in the slice116 step just above. The result is carried through slice103 and
        // slice151 into slice42.
        state.slice91 = ( state.slice11 & ~ state.slice116);
        state.slice91 = ( state.slice115 ^  state.slice91);
        state.slice103 = ( state.slice91 ^  state.slice103);
        state.slice151 = ( state.slice103 ^  state.slice151);
        state.slice42 = ( state.slice151 ^  state.slice42);
        state.slice142 = ( state.slice116 ^  state.slice142);
        state.slice107 = ( state.slice142 ^  state.slice107);
        state.slice95 = ( state.slice107 ^  state.slice95);
        state.slice38 = ( state.slice95 ^  state.slice38);
        // slice163 absorbs slice19 by OR and slice125 by XOR. It is read here and later by
        // slice87, which still gets this same value.
        state.slice163 = ( state.slice19 |  state.slice163);
        state.slice163 = ( state.slice125 ^  state.slice163);
        state.slice159 = ( state.slice163 ^  state.slice159);
        state.slice159 = ( state.slice159 & ~ state.slice57);
        state.slice159 = ( state.slice161 ^  state.slice159);
        state.slice159 =  (state.slice27 & ~ state.slice159);
        state.slice159 = ( state.slice126 ^  state.slice159);
        // slice24 takes the slice159 term. The long block that follows pairs slice24 with slice2,
        // slice135, slice149, slice32, slice0 and the slice32/slice16 helpers. Almost every helper
        // is rewritten several times, so the statement order alone decides which version each read
        // picks up.
        state.slice24 = ( state.slice159 ^  state.slice24);
        // slice2 | slice24 does two jobs. It is XORed into slice93, which still held slice135 |
        // slice2, and it is extended with slice135 and slice149 for slice159's own later use.
        state.slice159 = ( state.slice2 |  state.slice24);
        state.slice93 = ( state.slice159 ^  state.slice93);
        state.slice158 = ( state.slice93 ^  state.slice158);
        state.slice158 = ( state.slice32 & ~ state.slice158);
        state.slice159 = ( state.slice135 |  state.slice159);
        state.slice159 = ( state.slice149 |  state.slice159);
        state.slice89 = ( state.slice24 &  state.slice89);
        state.slice89 = ( state.slice32 ^  state.slice89);
        state.slice126 = ( state.slice135 |  state.slice24);
        state.slice161 = ( state.slice24 &  state.slice120);
        // slice125 = slice2 XOR slice24. It is reused in several combinations with slice135 and
        // slice149 below and is not overwritten until the slice44 block.
        state.slice125 = ( state.slice2 ^  state.slice24);
        state.slice95 = ( state.slice149 |  state.slice125);
        state.slice107 = ( state.slice125 & ~ state.slice135);
        state.slice107 = ( state.slice2 ^  state.slice107);
        state.slice142 = ( state.slice125 ^  state.slice135);
        state.slice116 = ( state.slice125 & ~ state.slice135);
        state.slice151 = ( state.slice24 &  state.slice32);
        state.slice151 = ( state.slice0 |  state.slice151);
        state.slice151 = ( state.slice89 ^  state.slice151);
        // slice89 is reset to slice2 AND NOT slice24. Its previous value, (slice24 & slice89) ^
        // slice32, was consumed by slice151 just before.
        state.slice89 = ( state.slice2 & ~ state.slice24);
        state.slice103 = ( state.slice89 & ~ state.slice135);
        state.slice103 = ( state.slice103 & ~ state.slice149);
        state.slice159 = ( state.slice89 ^  state.slice159);
        state.slice159 = ( state.slice32 & ~ state.slice159);
        state.slice91 = ( state.slice89 |  state.slice24);
        state.slice115 = ( state.slice91 ^  state.slice135);
        state.slice103 = ( state.slice115 ^  state.slice103);
        state.slice89 = ( state.slice89 & ~ state.slice149);
        state.slice89 = ( state.slice93 ^  state.slice89);
        state.slice89 = ( state.slice32 &  state.slice89);
        state.slice89 = ( state.slice103 ^  state.slice89);
        // slice103 = slice24 AND slice2. Below, slice115 = slice103 ^ (slice103 & ~slice135)
        // reduces to slice103 AND slice135, because the bits of slice103 outside slice135 cancel
        // in the XOR.
        state.slice103 = ( state.slice24 &  state.slice2);
        state.slice93 = ( state.slice103 & ~ state.slice149);
        state.slice93 = ( state.slice107 ^  state.slice93);
        state.slice93 = ( state.slice32 & ~ state.slice93);
        state.slice115 = ( state.slice103 & ~ state.slice135);
        state.slice115 = ( state.slice103 ^  state.slice115);
        state.slice95 = ( state.slice115 ^  state.slice95);
        state.slice95 = ( state.slice32 & ~ state.slice95);
        state.slice115 = ( state.slice115 & ~ state.slice149);
        state.slice115 = ( state.slice126 ^  state.slice115);
        state.slice93 = ( state.slice115 ^  state.slice93);
        state.slice103 = ( state.slice149 |  state.slice103);
        state.slice103 = ( state.slice142 ^  state.slice103);
        state.slice159 = ( state.slice103 ^  state.slice159);
        // slice103 is overwritten with slice164 ^ slice24 only after its previous value was folded
        // into slice159. slice164 here is still slice16 XOR slice32 from the slice32 helpers.
        state.slice103 = ( state.slice164 ^  state.slice24);
        state.slice142 = ( state.slice24 & ~ state.slice120);
        state.slice142 = ( state.slice150 ^  state.slice142);
        state.slice115 = ( state.slice24 &  state.slice150);
        state.slice157 = ( state.slice115 ^  state.slice157);
        state.slice115 = ( state.slice24 & ~ state.slice135);
        state.slice140 = ( state.slice24 ^  state.slice140);
        state.slice126 = ( state.slice149 & ~ state.slice140);
        state.slice126 = ( state.slice107 ^  state.slice126);
        state.slice95 = ( state.slice126 ^  state.slice95);
        // slice126 = slice164 ^ (slice24 & ~slice164) reduces to slice24 OR slice164. Where
        // slice164 = 1 the second term is 0, and where slice164 = 0 the result is slice24.
        state.slice126 = ( state.slice24 & ~ state.slice164);
        state.slice126 = ( state.slice164 ^  state.slice126);
        state.slice113 = ( state.slice24 & ~ state.slice113);
        state.slice113 = ( state.slice120 ^  state.slice113);
        // slice107 = slice24 AND NOT slice2, and slice162 = slice24 AND NOT that, which is slice24
        // AND slice2. Both feed the slice136, slice116 and slice115 updates that follow.
        state.slice107 = ( state.slice24 & ~ state.slice2);
        state.slice162 = ( state.slice24 & ~ state.slice107);
        state.slice136 = ( state.slice135 |  state.slice162);
        state.slice136 = ( state.slice125 ^  state.slice136);
        state.slice136 = ( state.slice136 & ~ state.slice149);
        state.slice136 = ( state.slice140 ^  state.slice136);
        state.slice158 = ( state.slice136 ^  state.slice158);
        state.slice116 = ( state.slice162 ^  state.slice116);
        state.slice115 = ( state.slice162 ^  state.slice115);
        // slice162 = slice107 ^ (slice107 & ~slice135) reduces to slice107 AND slice135. slice140
        // two steps later reduces by the same rule to slice135 AND NOT slice107.
        state.slice162 = ( state.slice107 & ~ state.slice135);
        state.slice162 = ( state.slice107 ^  state.slice162);
        state.slice136 = ( state.slice32 & ~ state.slice162);
        state.slice140 = ( state.slice135 |  state.slice107);
        state.slice140 = ( state.slice107 ^  state.slice140);
        state.slice140 = ( state.slice149 & ~ state.slice140);
        state.slice140 = ( state.slice125 ^  state.slice140);
        state.slice136 = ( state.slice140 ^  state.slice136);
        state.slice140 = ( state.slice149 |  state.slice107);
        state.slice140 = ( state.slice115 ^  state.slice140);
        state.slice140 = ( state.slice32 &  state.slice140);
        state.slice140 = ( state.slice162 ^  state.slice140);
        state.slice107 = ( state.slice135 |  state.slice107);
        state.slice107 = ( state.slice91 ^  state.slice107);
        state.slice107 = ( state.slice149 |  state.slice107);
        state.slice107 = ( state.slice116 ^  state.slice107);
        // slice107 ends with slice32 XORed in. This value is used again when slice40 masks slice95
        // and slice107 is XORed in to update slice37.
        state.slice107 = ( state.slice107 ^  state.slice32);
        // slice116 = (slice24 & ~slice76) ^ slice79, using the slice32/slice16 helpers. It is ORed
        // with slice0 twice: once combined with slice113 into slice91, and once with slice76 back
        // into slice116.
        state.slice116 = ( state.slice24 & ~ state.slice76);
        state.slice116 = ( state.slice79 ^  state.slice116);
        state.slice91 = ( state.slice0 |  state.slice116);
        state.slice91 = ( state.slice113 ^  state.slice91);
        state.slice116 = ( state.slice0 |  state.slice116);
        state.slice116 = ( state.slice76 ^  state.slice116);
        state.slice113 = ( state.slice24 & ~ state.slice32);
        state.slice113 = ( state.slice120 ^  state.slice113);
        state.slice113 = ( state.slice0 |  state.slice113);
        state.slice113 = ( state.slice142 ^  state.slice113);
        state.slice79 = ( state.slice24 & ~ state.slice79);
        state.slice79 = ( state.slice164 ^  state.slice79);
        state.slice79 = ( state.slice0 |  state.slice79);
        state.slice79 = ( state.slice161 ^  state.slice79);
        // slice161 = slice32 ^ (slice24 & ~slice32) reduces to slice24 OR slice32: a bit set in
        // slice32 passes through, and otherwise the result is slice24.
        state.slice161 = ( state.slice24 & ~ state.slice32);
        state.slice161 = ( state.slice32 ^  state.slice161);
        state.slice164 = ( state.slice161 & ~ state.slice0);
        state.slice164 = ( state.slice24 ^  state.slice164);
        state.slice161 = ( state.slice0 |  state.slice161);
        state.slice76 = ( state.slice24 &  state.slice76);
        state.slice76 = ( state.slice32 ^  state.slice76);
        state.slice161 = ( state.slice76 ^  state.slice161);
        state.slice142 = ( state.slice0 |  state.slice76);
        state.slice142 = ( state.slice103 ^  state.slice142);
        state.slice120 = ( state.slice24 & ~ state.slice32);
        state.slice120 = ( state.slice0 |  state.slice120);
        state.slice120 = ( state.slice126 ^  state.slice120);
        // slice150 still holds slice32 AND slice16. ANDing with slice24, XORing slice16, masking
        // with slice0 and XORing slice103 (slice164 ^ slice24) gives the helper that slice110
        // reads later under the slice8 mask.
        state.slice150 = ( state.slice24 &  state.slice150);
        state.slice150 = ( state.slice16 ^  state.slice150);
        state.slice150 = ( state.slice0 &  state.slice150);
        state.slice150 = ( state.slice103 ^  state.slice150);
        // slice87 absorbs slice163, is ORed with slice57, XORed with slice108, masked by slice27
        // and combined with slice75 to update slice44. slice108 and slice75 here are the values
        // accumulated in the slice19 block.
        state.slice87 = ( state.slice163 ^  state.slice87);
        state.slice87 = ( state.slice57 |  state.slice87);
        state.slice87 = ( state.slice108 ^  state.slice87);
        state.slice87 = ( state.slice87 &  state.slice27);
        state.slice87 = ( state.slice75 ^  state.slice87);
        state.slice44 = ( state.slice87 ^  state.slice44);
        // With slice44 updated, slice87 and slice75 are reused as slice44 AND NOT slice6 and
        // slice6 AND NOT slice44. A set of helpers over slice44, slice6, slice28 and slice36
        // follows, several of them ending with an XOR or AND-NOT against slice36.
        state.slice87 = ( state.slice44 & ~ state.slice6);
        state.slice75 = ( state.slice6 & ~ state.slice44);
        // slice108 = slice75 ^ (slice75 & ~slice28) reduces to slice75 AND slice28. With slice75 =
        // 1 and slice28 = 0 the inner term is 1 and 1 ^ 1 = 0.
        state.slice108 = ( state.slice75 & ~ state.slice28);
        state.slice108 = ( state.slice75 ^  state.slice108);
        state.slice108 = ( state.slice108 & ~ state.slice36);
        state.slice75 = ( state.slice75 & ~ state.slice28);
        state.slice75 = ( state.slice87 ^  state.slice75);
        // slice163 and slice75 receive the same value here. They diverge later, when slice163
        // absorbs slice87 and slice75 absorbs slice111.
        state.slice163 = ( state.slice75 & ~ state.slice36);
        state.slice75 = ( state.slice75 & ~ state.slice36);
        state.slice103 = ( state.slice44 ^  state.slice6);
        state.slice126 = ( state.slice103 & ~ state.slice28);
        state.slice162 = ( state.slice44 &  state.slice6);
        state.slice115 = ( state.slice6 & ~ state.slice162);
        // slice71 still holds slice28 OR slice36 from the slice28 helpers. It now absorbs slice6
        // AND NOT slice162, where slice162 is slice44 AND slice6.
        state.slice71 = ( state.slice115 ^  state.slice71);
        state.slice125 = ( state.slice28 |  state.slice115);
        state.slice125 = ( state.slice87 ^  state.slice125);
        state.slice125 = ( state.slice125 ^  state.slice36);
        state.slice111 = ( state.slice115 ^  state.slice111);
        state.slice134 = ( state.slice111 & ~ state.slice36);
        state.slice75 = ( state.slice111 ^  state.slice75);
        state.slice13 = ( state.slice162 ^  state.slice13);
        state.slice160 = ( state.slice13 ^  state.slice160);
        state.slice92 = ( state.slice162 & ~ state.slice28);
        state.slice92 = ( state.slice92 & ~ state.slice36);
        state.slice92 = ( state.slice115 ^  state.slice92);
        state.slice115 = ( state.slice28 |  state.slice162);
        state.slice67 = ( state.slice6 |  state.slice44);
        state.slice114 = ( state.slice67 & ~ state.slice28);
        // slice123 = (slice28 | slice67) ^ slice67 reduces to slice28 AND NOT slice67, and the
        // result is then XORed with slice36.
        state.slice123 = ( state.slice28 |  state.slice67);
        state.slice123 = ( state.slice67 ^  state.slice123);
        state.slice123 = ( state.slice123 ^  state.slice36);
        state.slice59 = ( state.slice28 |  state.slice67);
        state.slice59 = ( state.slice87 ^  state.slice59);
        // slice72 absorbs the slice59 term here. slice72 still held slice6 OR slice36 from the
        // slice36 update, and that is the value this XOR combines with.
        state.slice72 = ( state.slice59 ^  state.slice72);
        state.slice59 = ( state.slice67 & ~ state.slice28);
        state.slice59 = ( state.slice162 ^  state.slice59);
        state.slice59 = ( state.slice59 & ~ state.slice36);
        state.slice87 = ( state.slice67 & ~ state.slice6);
        state.slice163 = ( state.slice87 ^  state.slice163);
        state.slice126 = ( state.slice87 ^  state.slice126);
        state.slice128 = ( state.slice126 ^  state.slice128);
        state.slice126 = ( state.slice36 & ~ state.slice126);
        state.slice126 = ( state.slice111 ^  state.slice126);
        state.slice111 = ( state.slice28 |  state.slice87);
        state.slice111 = ( state.slice162 ^  state.slice111);
        state.slice134 = ( state.slice111 ^  state.slice134);
        state.slice114 = ( state.slice87 ^  state.slice114);
        state.slice114 = ( state.slice36 |  state.slice114);
        state.slice114 = ( state.slice13 ^  state.slice114);
        state.slice67 = ( state.slice28 |  state.slice67);
        state.slice67 = ( state.slice103 ^  state.slice67);
        state.slice59 = ( state.slice67 ^  state.slice59);
        // An eighth chain starts here. slice48, masked by slice78 and XORed with slice69, feeds
        // slice86 and then slice1. slice78 and slice69 are read here before both are reused in the
        // slice1 helpers below.
        state.slice48 = ( state.slice78 &  state.slice48);
        state.slice48 = ( state.slice69 ^  state.slice48);
        state.slice86 = ( state.slice48 |  state.slice86);
        state.slice86 = ( state.slice131 ^  state.slice86);
        state.slice1 = ( state.slice86 ^  state.slice1);
        // The new slice1, with slice17, slice25, slice33, slice9 and slice63, builds the terms for
        // slice10, slice8, slice58, slice40 and slice26 below. slice73, slice133 and slice85
        // resume from the values left by the slice25 cascade near the start of the method.
        state.slice86 = ( state.slice17 &  state.slice1);
        state.slice131 = ( state.slice17 & ~ state.slice86);
        state.slice131 = ( state.slice25 |  state.slice131);
        state.slice131 = ( state.slice33 &  state.slice131);
        state.slice73 = ( state.slice86 ^  state.slice73);
        state.slice73 = ( state.slice33 & ~ state.slice73);
        state.slice133 = ( state.slice73 ^  state.slice133);
        state.slice133 = ( state.slice63 |  state.slice133);
        // slice73 = slice86 ^ (slice86 & ~slice25) reduces to slice86 AND slice25. With slice86 =
        // 1 and slice25 = 0 it gives 1 ^ 1 = 0.
        state.slice73 = ( state.slice86 & ~ state.slice25);
        state.slice73 = ( state.slice86 ^  state.slice73);
        state.slice86 = ( state.slice33 &  state.slice73);
        state.slice73 = ( state.slice33 & ~ state.slice73);
        state.slice48 = ( state.slice1 ^  state.slice17);
        state.slice69 = ( state.slice25 |  state.slice48);
        // slice69 and slice78 both start as slice25 OR slice48. slice78 is then XORed with
        // slice48, which leaves slice25 AND NOT slice48.
        state.slice78 = ( state.slice25 |  state.slice48);
        state.slice78 = ( state.slice48 ^  state.slice78);
        state.slice78 = ( state.slice33 & ~ state.slice78);
        state.slice67 = ( state.slice48 & ~ state.slice25);
        state.slice67 = ( state.slice48 ^  state.slice67);
        state.slice86 = ( state.slice67 ^  state.slice86);
        state.slice131 = ( state.slice67 ^  state.slice131);
        state.slice85 = ( state.slice48 ^  state.slice85);
        state.slice78 = ( state.slice85 ^  state.slice78);
        state.slice78 = ( state.slice9 |  state.slice78);
        state.slice78 = ( state.slice131 ^  state.slice78);
        state.slice78 = ( state.slice63 |  state.slice78);
        state.slice131 = ( state.slice33 &  state.slice85);
        state.slice85 = ( state.slice85 & ~ state.slice33);
        state.slice48 = ( state.slice25 |  state.slice48);
        state.slice48 = ( state.slice1 ^  state.slice48);
        state.slice67 = ( state.slice1 & ~ state.slice17);
        state.slice67 = ( state.slice67 ^  state.slice25);
        state.slice85 = ( state.slice67 ^  state.slice85);
        state.slice103 = ( state.slice25 |  state.slice1);
        state.slice103 = ( state.slice33 & ~ state.slice103);
        state.slice103 = ( state.slice48 ^  state.slice103);
        state.slice103 = ( state.slice103 & ~ state.slice9);
        state.slice48 = ( state.slice1 |  state.slice17);
        state.slice13 = ( state.slice33 &  state.slice48);
        state.slice13 = ( state.slice67 ^  state.slice13);
        state.slice103 = ( state.slice13 ^  state.slice103);
        state.slice48 = ( state.slice48 & ~ state.slice17);
        state.slice131 = ( state.slice48 ^  state.slice131);
        state.slice131 = ( state.slice9 |  state.slice131);
        state.slice131 = ( state.slice86 ^  state.slice131);
        state.slice131 = ( state.slice63 &  state.slice131);
        // slice65 absorbs slice1 by OR and slice97 by XOR before it updates slice60. slice97 is
        // read here with its entry value, because it is first written in the slice26 block.
        state.slice65 = ( state.slice1 |  state.slice65);
        state.slice65 = ( state.slice97 ^  state.slice65);
        state.slice60 = ( state.slice65 ^  state.slice60);
        // With slice60 updated, the helpers computed earlier from slice28, slice36 and slice44 are
        // combined with slice60, slice22 and slice52 to produce the slice3, slice115, slice23 and
        // slice5 terms.
        state.slice65 = ( state.slice38 |  state.slice60);
        state.slice128 = ( state.slice60 & ~ state.slice128);
        state.slice128 = ( state.slice75 ^  state.slice128);
        state.slice71 = ( state.slice60 &  state.slice71);
        state.slice71 = ( state.slice108 ^  state.slice71);
        state.slice71 = ( state.slice71 |  state.slice52);
        // slice108 = slice60 AND NOT slice22, and slice75 = slice22 OR that, which reduces to
        // slice22 OR slice60.
        state.slice108 = ( state.slice60 & ~ state.slice22);
        state.slice75 = ( state.slice22 |  state.slice108);
        state.slice94 = ( state.slice60 & ~ state.slice94);
        state.slice94 = ( state.slice134 ^  state.slice94);
        state.slice115 = ( state.slice60 & ~ state.slice115);
        state.slice115 = ( state.slice163 ^  state.slice115);
        state.slice115 = ( state.slice52 |  state.slice115);
        state.slice163 = ( state.slice22 |  state.slice60);
        state.slice92 = ( state.slice60 &  state.slice92);
        state.slice92 = ( state.slice125 ^  state.slice92);
        state.slice71 = ( state.slice92 ^  state.slice71);
        // slice3 is updated here for the only time in the method; every earlier step used its
        // entry value.
        state.slice3 = ( state.slice71 ^  state.slice3);
        state.slice59 = ( state.slice60 & ~ state.slice59);
        state.slice59 = ( state.slice126 ^  state.slice59);
        state.slice115 = ( state.slice59 ^  state.slice115);
        // slice115 ends with slice17 XORed in. The result is later paired with slice89 and
        // slice134 to form the slice158, slice137, slice86, slice164 and slice151 values near the
        // end.
        state.slice115 = ( state.slice115 ^  state.slice17);
        state.slice59 = ( state.slice60 &  state.slice22);
        // slice126 = slice22 AND NOT slice60. slice92 = slice22 AND NOT slice126 then reduces to
        // slice22 AND slice60.
        state.slice126 = ( state.slice22 & ~ state.slice60);
        state.slice71 = ( state.slice38 & ~ state.slice126);
        state.slice92 = ( state.slice22 & ~ state.slice126);
        state.slice72 = ( state.slice60 &  state.slice72);
        state.slice72 = ( state.slice123 ^  state.slice72);
        state.slice72 = ( state.slice52 |  state.slice72);
        state.slice72 = ( state.slice94 ^  state.slice72);
        state.slice23 = ( state.slice72 ^  state.slice23);
        state.slice160 = ( state.slice60 &  state.slice160);
        state.slice160 = ( state.slice114 ^  state.slice160);
        state.slice160 = ( state.slice160 & ~ state.slice52);
        state.slice160 = ( state.slice128 ^  state.slice160);
        // slice5 takes the slice160 term here. The reads of slice5 in the slice37 block above used
        // its entry value, and the later pairings with slice27, slice84, slice37 and slice21 use
        // this new one.
        state.slice5 = ( state.slice160 ^  state.slice5);
        state.slice160 = ( state.slice60 ^  state.slice22);
        // slice127 first carries the slice10 update (slice1 OR its old value, XORed with slice80)
        // and is then reused twice. The second reuse, (slice25 | slice1) ^ slice1, reduces to
        // slice25 AND NOT slice1.
        state.slice127 = ( state.slice1 |  state.slice127);
        state.slice127 = ( state.slice80 ^  state.slice127);
        state.slice10 = ( state.slice127 ^  state.slice10);
        state.slice127 = ( state.slice1 & ~ state.slice25);
        state.slice127 = ( state.slice17 ^  state.slice127);
        state.slice73 = ( state.slice127 ^  state.slice73);
        state.slice127 = ( state.slice25 |  state.slice1);
        state.slice127 = ( state.slice1 ^  state.slice127);
        state.slice80 = ( state.slice33 & ~ state.slice127);
        state.slice80 = ( state.slice69 ^  state.slice80);
        state.slice80 = ( state.slice9 |  state.slice80);
        // slice8 takes the slice137 term. The new slice8 then masks the helpers left by the
        // slice24 block (slice151, slice157, slice76, slice120, slice161, slice110, and slice164
        // via AND NOT), and their results combine into the slice41, slice27, slice31 and slice84
        // updates.
        state.slice137 = ( state.slice1 |  state.slice137);
        state.slice137 = ( state.slice152 ^  state.slice137);
        state.slice8 = ( state.slice137 ^  state.slice8);
        state.slice151 = ( state.slice8 &  state.slice151);
        state.slice151 = ( state.slice116 ^  state.slice151);
        state.slice151 = ( state.slice62 &  state.slice151);
        state.slice157 = ( state.slice8 &  state.slice157);
        state.slice157 = ( state.slice79 ^  state.slice157);
        state.slice157 = ( state.slice157 |  state.slice62);
        state.slice76 = ( state.slice8 &  state.slice76);
        state.slice76 = ( state.slice139 ^  state.slice76);
        state.slice76 = ( state.slice62 |  state.slice76);
        state.slice120 = ( state.slice8 &  state.slice120);
        state.slice120 = ( state.slice91 ^  state.slice120);
        state.slice120 = ( state.slice120 & ~ state.slice62);
        state.slice161 = ( state.slice8 &  state.slice161);
        state.slice161 = ( state.slice113 ^  state.slice161);
        state.slice76 = ( state.slice161 ^  state.slice76);
        state.slice41 = ( state.slice76 ^  state.slice41);
        state.slice164 = ( state.slice8 & ~ state.slice164);
        state.slice164 = ( state.slice142 ^  state.slice164);
        state.slice157 = ( state.slice164 ^  state.slice157);
        state.slice27 = ( state.slice157 ^  state.slice27);
        // slice157 = slice5 ^ (slice5 & ~slice27) reduces to slice5 AND slice27. slice142, slice76
        // and slice161 are the OR, the XOR and the AND-NOT of the same pair, taken right after
        // slice27 is updated.
        state.slice157 = ( state.slice5 & ~ state.slice27);
        state.slice157 = ( state.slice5 ^  state.slice157);
        state.slice142 = ( state.slice27 |  state.slice5);
        state.slice76 = ( state.slice5 ^  state.slice27);
        state.slice161 = ( state.slice5 & ~ state.slice27);
        state.slice151 = ( state.slice164 ^  state.slice151);
        state.slice31 = ( state.slice151 ^  state.slice31);
        state.slice110 = ( state.slice8 &  state.slice110);
        state.slice110 = ( state.slice150 ^  state.slice110);
        state.slice120 = ( state.slice110 ^  state.slice120);
        state.slice84 = ( state.slice120 ^  state.slice84);
        state.slice120 = ( state.slice5 |  state.slice84);
        state.slice110 = ( state.slice5 & ~ state.slice84);
        // slice64 loses its slice1 bits, absorbs slice145 and updates slice58. slice145 is read
        // here before it is reused as slice34 XOR slice58.
        state.slice64 = ( state.slice64 & ~ state.slice1);
        state.slice64 = ( state.slice145 ^  state.slice64);
        state.slice58 = ( state.slice64 ^  state.slice58);
        state.slice64 = ( state.slice42 &  state.slice58);
        // The new slice58 is paired with slice34 and slice42, both updated earlier, into helpers
        // that the slice26 block reads: slice145, slice150, slice151, slice164, slice113, slice91,
        // slice139 and slice79.
        state.slice145 = ( state.slice34 ^  state.slice58);
        state.slice150 = ( state.slice42 &  state.slice145);
        state.slice151 = ( state.slice34 & ~ state.slice58);
        state.slice164 = ( state.slice58 |  state.slice151);
        state.slice113 = ( state.slice34 |  state.slice58);
        state.slice91 = ( state.slice58 & ~ state.slice34);
        // slice139 = slice58 AND NOT (slice58 AND NOT slice34) reduces to slice58 AND slice34.
        state.slice139 = ( state.slice58 & ~ state.slice91);
        state.slice79 = ( state.slice50 & ~ state.slice91);
        // slice116 = slice1 AND NOT slice25 is the basis of two chains. The first, via slice137
        // and slice133, updates slice40. The second, built on the same slice116 after slice40's
        // block, updates slice26.
        state.slice116 = ( state.slice1 & ~ state.slice25);
        state.slice137 = ( state.slice116 & ~ state.slice33);
        state.slice137 = ( state.slice9 |  state.slice137);
        state.slice137 = ( state.slice85 ^  state.slice137);
        state.slice133 = ( state.slice137 ^  state.slice133);
        state.slice40 = ( state.slice133 ^  state.slice40);
        // slice40 masks the slice140, slice89, slice95 and slice93 values left by the slice24
        // block. These produce the second updates of slice15, slice37 and slice19, with slice1
        // also XORed into slice89.
        state.slice140 = ( state.slice40 & ~ state.slice140);
        state.slice140 = ( state.slice136 ^  state.slice140);
        state.slice15 = ( state.slice140 ^  state.slice15);
        state.slice140 = ( state.slice15 & ~ state.slice23);
        state.slice136 = ( state.slice31 |  state.slice15);
        state.slice133 = ( state.slice15 &  state.slice23);
        state.slice89 = ( state.slice40 & ~ state.slice89);
        state.slice89 = ( state.slice158 ^  state.slice89);
        state.slice89 = ( state.slice89 ^  state.slice1);
        state.slice158 = ( state.slice89 &  state.slice115);
        state.slice95 = ( state.slice40 & ~ state.slice95);
        state.slice95 = ( state.slice107 ^  state.slice95);
        state.slice37 = ( state.slice95 ^  state.slice37);
        // The new slice37 and slice19 are each paired right away with slice5 and slice27, giving
        // slice95, slice107, slice93 and slice159. The slice107 and slice95 pairings with slice37
        // feed the slice21 helpers below.
        state.slice95 = ( state.slice37 & ~ state.slice5);
        state.slice107 = ( state.slice5 |  state.slice37);
        state.slice93 = ( state.slice40 &  state.slice93);
        state.slice93 = ( state.slice159 ^  state.slice93);
        state.slice19 = ( state.slice93 ^  state.slice19);
        state.slice93 = ( state.slice19 & ~ state.slice27);
        state.slice159 = ( state.slice27 |  state.slice19);
        state.slice116 = ( state.slice33 &  state.slice116);
        state.slice116 = ( state.slice127 ^  state.slice116);
        state.slice116 = ( state.slice9 |  state.slice116);
        state.slice116 = ( state.slice73 ^  state.slice116);
        state.slice131 = ( state.slice116 ^  state.slice131);
        // slice26 takes the slice131 term and then becomes the main input of the longest helper
        // block, combined with slice113, slice58, slice34, slice42, slice91, slice164, slice135,
        // slice2 and slice145. Before this point slice26 is read only once, in the slice72 step at
        // the top of the method.
        state.slice26 = ( state.slice131 ^  state.slice26);
        // slice131 becomes slice42 AND slice26 AND NOT slice113, where slice113 is slice34 OR
        // slice58. slice113 then absorbs slice26 before the two are combined.
        state.slice131 = ( state.slice26 & ~ state.slice113);
        state.slice131 = ( state.slice42 &  state.slice131);
        state.slice73 = ( state.slice26 & ~ state.slice58);
        state.slice73 = ( state.slice42 |  state.slice73);
        state.slice113 = ( state.slice113 ^  state.slice26);
        state.slice131 = ( state.slice113 ^  state.slice131);
        state.slice127 = ( state.slice26 &  state.slice34);
        state.slice127 = ( state.slice58 ^  state.slice127);
        state.slice127 = ( state.slice42 &  state.slice127);
        state.slice137 = ( state.slice26 & ~ state.slice91);
        state.slice137 = ( state.slice151 ^  state.slice137);
        state.slice85 = ( state.slice42 &  state.slice137);
        state.slice85 = ( state.slice139 ^  state.slice85);
        state.slice152 = ( state.slice26 &  state.slice164);
        state.slice152 = ( state.slice34 ^  state.slice152);
        state.slice64 = ( state.slice152 ^  state.slice64);
        state.slice64 = ( state.slice50 &  state.slice64);
        state.slice152 = ( state.slice135 |  state.slice26);
        state.slice69 = ( state.slice2 |  state.slice152);
        state.slice152 = ( state.slice2 |  state.slice152);
        state.slice152 = ( state.slice26 ^  state.slice152);
        state.slice128 = ( state.slice26 & ~ state.slice34);
        state.slice128 = ( state.slice145 ^  state.slice128);
        state.slice114 = ( state.slice42 &  state.slice128);
        state.slice128 = ( state.slice128 & ~ state.slice42);
        state.slice72 = ( state.slice26 & ~ state.slice139);
        state.slice72 = ( state.slice58 ^  state.slice72);
        // slice94 = slice26 AND slice135. slice123 and slice134 are built from it and masked by
        // slice105, which was updated in the slice57 chain.
        state.slice94 = ( state.slice26 &  state.slice135);
        state.slice123 = ( state.slice94 & ~ state.slice34);
        state.slice123 = ( state.slice118 ^  state.slice123);
        state.slice123 = ( state.slice123 & ~ state.slice105);
        state.slice125 = ( state.slice94 & ~ state.slice2);
        // slice134 = ((slice94 ^ slice2) | slice34) ^ slice94. Where slice34 = 1 this gives NOT
        // slice94, and where slice34 = 0 it gives slice2. The result is then ORed with slice105.
        state.slice134 = ( state.slice94 ^  state.slice2);
        state.slice134 = ( state.slice134 |  state.slice34);
        state.slice134 = ( state.slice94 ^  state.slice134);
        state.slice134 = ( state.slice105 |  state.slice134);
        // slice97 = slice91 ^ (slice26 & ~slice91) reduces to slice26 OR slice91. After the
        // slice42 mask and the slice137 XOR it feeds slice79. slice97 is then reset to slice135
        // XOR slice26, which several later steps read.
        state.slice97 = ( state.slice26 & ~ state.slice91);
        state.slice97 = ( state.slice91 ^  state.slice97);
        state.slice97 = ( state.slice97 & ~ state.slice42);
        state.slice97 = ( state.slice137 ^  state.slice97);
        state.slice79 = ( state.slice97 ^  state.slice79);
        state.slice97 = ( state.slice135 ^  state.slice26);
        state.slice69 = ( state.slice97 ^  state.slice69);
        state.slice137 = ( state.slice34 &  state.slice69);
        state.slice137 = ( state.slice105 |  state.slice137);
        state.slice69 = ( state.slice34 & ~ state.slice69);
        state.slice86 = ( state.slice2 |  state.slice97);
        state.slice48 = ( state.slice86 |  state.slice34);
        state.slice48 = ( state.slice152 ^  state.slice48);
        state.slice134 = ( state.slice48 ^  state.slice134);
        state.slice134 = ( state.slice10 &  state.slice134);
        state.slice86 = ( state.slice86 & ~ state.slice34);
        state.slice48 = ( state.slice26 & ~ state.slice135);
        state.slice96 = ( state.slice48 ^  state.slice96);
        state.slice96 = ( state.slice96 & ~ state.slice105);
        state.slice152 = ( state.slice48 ^  state.slice2);
        // slice48 at this point is slice26 AND NOT slice135, so slice26 AND NOT slice48 reduces to
        // slice26 AND slice135.
        state.slice48 = ( state.slice26 & ~ state.slice48);
        state.slice48 = ( state.slice2 |  state.slice48);
        state.slice48 = ( state.slice94 ^  state.slice48);
        state.slice48 = ( state.slice34 & ~ state.slice48);
        state.slice48 = ( state.slice97 ^  state.slice48);
        // slice13 = slice91 ^ (slice26 & slice91) reduces to slice91 AND NOT slice26.
        state.slice13 = ( state.slice26 &  state.slice91);
        state.slice13 = ( state.slice91 ^  state.slice13);
        state.slice13 = ( state.slice42 & ~ state.slice13);
        state.slice13 = ( state.slice113 ^  state.slice13);
        state.slice64 = ( state.slice13 ^  state.slice64);
        state.slice13 = ( state.slice26 & ~ state.slice34);
        state.slice13 = ( state.slice58 ^  state.slice13);
        state.slice128 = ( state.slice13 ^  state.slice128);
        state.slice128 = ( state.slice50 & ~ state.slice128);
        state.slice113 = ( state.slice42 & ~ state.slice13);
        state.slice113 = ( state.slice72 ^  state.slice113);
        state.slice113 = ( state.slice50 &  state.slice113);
        // slice72 = slice145 ^ (slice26 & ~slice145) reduces to slice26 OR slice145.
        state.slice72 = ( state.slice26 & ~ state.slice145);
        state.slice72 = ( state.slice145 ^  state.slice72);
        state.slice150 = ( state.slice72 ^  state.slice150);
        state.slice150 = ( state.slice50 & ~ state.slice150);
        state.slice150 = ( state.slice85 ^  state.slice150);
        // ORing with slice4 sets every bit where slice4 is 1. The slice145 chain below uses the
        // same OR with slice4, while the slice72 and slice114 chains use an AND-NOT with slice4.
        state.slice150 = ( state.slice4 |  state.slice150);
        state.slice72 = ( state.slice42 & ~ state.slice72);
        state.slice85 = ( state.slice26 & ~ state.slice151);
        state.slice85 = ( state.slice145 ^  state.slice85);
        state.slice85 = ( state.slice42 |  state.slice85);
        state.slice85 = ( state.slice13 ^  state.slice85);
        state.slice113 = ( state.slice85 ^  state.slice113);
        state.slice150 = ( state.slice113 ^  state.slice150);
        // slice7 receives its second update here. All reads of slice7 from its first update up to
        // this point, including the gating steps in the slice37 and slice15 blocks, saw the
        // earlier value; slice136 is now masked by the new one.
        state.slice7 = ( state.slice150 ^  state.slice7);
        state.slice136 = ( state.slice7 &  state.slice136);
        state.slice150 = ( state.slice26 & ~ state.slice34);
        state.slice150 = ( state.slice139 ^  state.slice150);
        state.slice139 = ( state.slice42 & ~ state.slice150);
        state.slice139 = ( state.slice150 ^  state.slice139);
        state.slice150 = ( state.slice26 &  state.slice58);
        state.slice150 = ( state.slice145 ^  state.slice150);
        state.slice145 = ( state.slice42 &  state.slice150);
        state.slice145 = ( state.slice34 ^  state.slice145);
        state.slice145 = ( state.slice50 &  state.slice145);
        state.slice145 = ( state.slice127 ^  state.slice145);
        state.slice145 = ( state.slice4 |  state.slice145);
        state.slice73 = ( state.slice150 ^  state.slice73);
        state.slice128 = ( state.slice73 ^  state.slice128);
        state.slice145 = ( state.slice128 ^  state.slice145);
        // slice21 is updated from the slice145 term. slice145 and slice128 are reused at once:
        // slice145 as slice37 AND NOT slice21, and slice128 as slice37 AND NOT that, which is
        // slice37 AND slice21.
        state.slice21 = ( state.slice145 ^  state.slice21);
        state.slice145 = ( state.slice37 & ~ state.slice21);
        state.slice128 = ( state.slice37 & ~ state.slice145);
        state.slice107 = ( state.slice145 ^  state.slice107);
        state.slice107 = ( state.slice107 & ~ state.slice84);
        state.slice107 = ( state.slice21 ^  state.slice107);
        // This block pairs the new slice21 with slice37 and slice5 under the slice84 mask, as
        // slice84 was updated in the slice8 block. It finishes slice107, slice73, slice85,
        // slice110, slice113, slice95, slice145 and slice120.
        state.slice73 = ( state.slice5 |  state.slice145);
        state.slice73 = ( state.slice37 ^  state.slice73);
        state.slice73 = ( state.slice84 |  state.slice73);
        state.slice150 = ( state.slice5 |  state.slice145);
        state.slice127 = ( state.slice145 & ~ state.slice5);
        state.slice113 = ( state.slice21 & ~ state.slice37);
        // slice85 and slice13 start equal, as slice5 OR slice113. They diverge when slice13
        // absorbs slice128 (slice37 AND slice21) and slice85 absorbs slice128 after slice128 is
        // reset to slice37 OR slice113.
        state.slice85 = ( state.slice5 |  state.slice113);
        state.slice13 = ( state.slice5 |  state.slice113);
        state.slice13 = ( state.slice128 ^  state.slice13);
        state.slice128 = ( state.slice37 |  state.slice113);
        state.slice85 = ( state.slice128 ^  state.slice85);
        state.slice85 = ( state.slice84 |  state.slice85);
        state.slice128 = ( state.slice128 & ~ state.slice5);
        state.slice128 = ( state.slice21 ^  state.slice128);
        state.slice85 = ( state.slice128 ^  state.slice85);
        state.slice113 = ( state.slice113 & ~ state.slice5);
        state.slice113 = ( state.slice145 ^  state.slice113);
        state.slice110 = ( state.slice113 ^  state.slice110);
        state.slice113 = ( state.slice37 |  state.slice21);
        state.slice95 = ( state.slice113 ^  state.slice95);
        state.slice113 = ( state.slice84 & ~ state.slice95);
        state.slice113 = ( state.slice21 ^  state.slice113);
        state.slice73 = ( state.slice95 ^  state.slice73);
        // slice95 is reset to slice21 XOR slice5 after its previous value was folded into slice73.
        // It is ORed with slice84 twice: once into slice145 and once in place.
        state.slice95 = ( state.slice21 ^  state.slice5);
        state.slice145 = ( state.slice95 |  state.slice84);
        state.slice145 = ( state.slice127 ^  state.slice145);
        state.slice95 = ( state.slice95 |  state.slice84);
        state.slice95 = ( state.slice13 ^  state.slice95);
        state.slice13 = ( state.slice21 ^  state.slice37);
        state.slice150 = ( state.slice13 ^  state.slice150);
        state.slice120 = ( state.slice150 ^  state.slice120);
        // slice150 = slice26 AND slice164, where slice164 is still slice58 OR slice151 from the
        // slice58 helpers. The slice72 chain that follows ends in the slice57 update.
        state.slice150 = ( state.slice26 &  state.slice164);
        state.slice72 = ( state.slice150 ^  state.slice72);
        state.slice72 = ( state.slice50 &  state.slice72);
        state.slice72 = ( state.slice131 ^  state.slice72);
        state.slice72 = ( state.slice72 & ~ state.slice4);
        state.slice72 = ( state.slice79 ^  state.slice72);
        // slice57 is updated here, its only update since the slice57 chain near the start. The
        // helpers that follow pair it with slice41, which was updated in the slice8 block, and
        // with slice3.
        state.slice57 = ( state.slice72 ^  state.slice57);
        state.slice72 = ( state.slice57 & ~ state.slice41);
        state.slice79 = ( state.slice57 & ~ state.slice41);
        state.slice131 = ( state.slice57 &  state.slice41);
        state.slice150 = ( state.slice57 &  state.slice41);
        state.slice13 = ( state.slice57 &  state.slice3);
        state.slice127 = ( state.slice41 ^  state.slice57);
        state.slice127 = ( state.slice3 &  state.slice127);
        state.slice128 = ( state.slice57 &  state.slice41);
        // slice164 is read again as slice58 OR slice151 and narrowed by slice26. The result, XORed
        // with slice151 and then into slice114, runs through the slice50 and slice4 masks and ends
        // in slice47.
        state.slice164 = ( state.slice26 &  state.slice164);
        state.slice164 = ( state.slice151 ^  state.slice164);
        state.slice114 = ( state.slice164 ^  state.slice114);
        state.slice114 = ( state.slice50 & ~ state.slice114);
        state.slice114 = ( state.slice139 ^  state.slice114);
        state.slice114 = ( state.slice114 & ~ state.slice4);
        state.slice114 = ( state.slice64 ^  state.slice114);
        state.slice47 = ( state.slice114 ^  state.slice47);
        // slice114 = slice135 AND NOT slice26, and slice64 = that OR slice26, which reduces to
        // slice135 OR slice26. slice139 then clears the slice2 bits of slice64 and XORs slice135
        // back in.
        state.slice114 = ( state.slice135 & ~ state.slice26);
        state.slice64 = ( state.slice114 |  state.slice26);
        state.slice139 = ( state.slice64 & ~ state.slice2);
        state.slice139 = ( state.slice135 ^  state.slice139);
        state.slice86 = ( state.slice139 ^  state.slice86);
        state.slice137 = ( state.slice86 ^  state.slice137);
        state.slice134 = ( state.slice137 ^  state.slice134);
        // slice134 ends with slice25 XORed in. slice137 and slice164 both become slice115 OR
        // slice134, while slice86 and slice151 both become slice134 AND NOT slice115.
        state.slice134 = ( state.slice134 ^  state.slice25);
        state.slice137 = ( state.slice115 |  state.slice134);
        state.slice86 = ( state.slice134 & ~ state.slice115);
        state.slice164 = ( state.slice115 |  state.slice134);
        state.slice151 = ( state.slice134 & ~ state.slice115);
        state.slice69 = ( state.slice139 ^  state.slice69);
        state.slice64 = ( state.slice64 & ~ state.slice2);
        state.slice64 = ( state.slice64 & ~ state.slice34);
        state.slice64 = ( state.slice125 ^  state.slice64);
        state.slice64 = ( state.slice10 & ~ state.slice64);
        state.slice141 = ( state.slice114 ^  state.slice141);
        state.slice141 = ( state.slice141 |  state.slice34);
        state.slice141 = ( state.slice2 ^  state.slice141);
        state.slice141 = ( state.slice105 |  state.slice141);
        // slice125 = slice135 ^ (slice2 | slice114). Because slice114 is slice135 AND NOT slice26,
        // this mixes the same three inputs that slice139 used a few steps up.
        state.slice125 = ( state.slice2 |  state.slice114);
        state.slice125 = ( state.slice135 ^  state.slice125);
        state.slice91 = ( state.slice34 &  state.slice125);
        state.slice91 = ( state.slice152 ^  state.slice91);
        state.slice91 = ( state.slice91 & ~ state.slice105);
        state.slice91 = ( state.slice48 ^  state.slice91);
        state.slice125 = ( state.slice125 & ~ state.slice34);
        state.slice125 = ( state.slice97 ^  state.slice125);
        state.slice141 = ( state.slice125 ^  state.slice141);
        // slice125 = slice114 ^ (slice114 & ~slice2) reduces to slice114 AND slice2. It is then
        // masked by slice34 and XORed with slice118, which still holds slice2 AND NOT slice135
        // from just after the slice2 update.
        state.slice125 = ( state.slice114 & ~ state.slice2);
        state.slice125 = ( state.slice114 ^  state.slice125);
        state.slice125 = ( state.slice34 &  state.slice125);
        state.slice125 = ( state.slice118 ^  state.slice125);
        state.slice123 = ( state.slice125 ^  state.slice123);
        state.slice123 = ( state.slice10 & ~ state.slice123);
        state.slice123 = ( state.slice91 ^  state.slice123);
        // slice39 is updated here for the first time, from the slice123 term gated by slice10;
        // every earlier read of slice39 used its entry value. The final steps pair the new slice39
        // with slice31, as updated in the slice8 block.
        state.slice39 = ( state.slice123 ^  state.slice39);
        state.slice123 = ( state.slice39 & ~ state.slice31);
        state.slice91 = ( state.slice31 ^  state.slice39);
        state.slice125 = ( state.slice39 & ~ state.slice31);
        state.slice118 = ( state.slice39 &  state.slice31);
        state.slice48 = ( state.slice39 &  state.slice31);
        // slice67 = slice97 ^ (slice2 | slice114), where slice97 is slice135 XOR slice26. This is
        // the last assignment, and like every other it leaves its result only in the shared state.
        state.slice67 = ( state.slice2 |  state.slice114);
        state.slice67 = ( state.slice97 ^  state.slice67);

    }
}
