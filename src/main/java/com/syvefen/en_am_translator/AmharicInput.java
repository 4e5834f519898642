/*
 * Turns Latin keys typed into an EditText into other characters in place, one call per edit, using
 * the text's current contents rather than any copy from the caller. A consonant key is swapped for
 * a base char value, and that value is kept in charCode. A vowel key typed right after it merges
 * with the base into one char, base plus an offset. lastLength remembers the text length between
 * calls, so only growth triggers conversion, and calls must follow the order of the edits.
 */
package com.syvefen.en_am_translator;

import android.widget.EditText;

public class AmharicInput {

    private EditText editText;
    /**
     * Text length recorded at the end of the previous call. Comparing against it tells typing from
     * deleting.
     */
    private int lastLength=0;
    /**
     * Char value of the consonant just written, or 0 when no vowel may merge. setExtension reads
     * it and resets it.
     */
    private int charCode=0;
    public AmharicInput(EditText editText){
        this.editText=editText;
    }

    /**
     * position must index the character just typed. Example: typing "h" writes char 4608 at index
     * 0 and sets charCode to 4608. Typing "a" next reaches setExtension with offset 3, which puts
     * char 4611 over indexes 0 to 1.
     */
    public void setText(int position){
        // If the text did not grow, the else branch resyncs lastLength and drops the pending base.
        if(lastLength < editText.getText().length()) {
            if (editText.getText().length() > 0) {
                char character = editText.getText().charAt(position);

                /*Check for abc chractor*/
                if ((character >= 'A' && character <= 'z')) {
                    /*set amharic letter*/
                    if (character == 'h') {
                        // Some letters map by case to two different bases (h/H, s/S, n/N, k/K),
                        // while pairs such as l/L and b/B share one base.
                        setEditText(4608,position);
                    } else if (character == 'H') {
                        setEditText(4624,position);
                    } else if (character == 'l' || character == 'L') {
                        setEditText(4616,position);
                    } else if (character == 'm' || character == 'M') {
                        setEditText(4632,position);
                    }
                    else if (character == 's') {//s==>sa aswat
                        setEditText(4656,position);
                    }
                    else if (character == 'r') {
                        setEditText(4648,position);
                    } else if (character == 'S') {
                        setEditText(4664,position);
                    } else if (character == 'q') {
                        setEditText(4672,position);
                    } else if (character == 'b' || character == 'B') {
                        setEditText(4704,position);
                    } else if (character == 'v' || character == 'V') {
                        setEditText(4712,position);
                    } else if (character == 't') {
                        setEditText(4720,position);
                    } else if (character == 'c') {
                        setEditText(4728,position);
                    } else if (character == 'x') {
                        setEditText(4768,position);
                    }
                    else if (character == 'n') {
                        setEditText(4752,position);
                    }
                    else if (character == 'N') {
                        setEditText(4760,position);
                    }
                    else if (character == 'g' || character == 'G') {
                        setEditText(4872,position);
                    }
                    else if (character == 'k') {
                        setEditText(4776,position);
                    }
                    else if (character == 'K') {
                        setEditText(4792,position);
                    }
                    else if (character == 'w') {
                        setEditText(4808,position);
                    }
                    else if (character == 'z') {
                        setEditText(4824,position);
                    }
                    else if (character == 'Z') {
                        setEditText(4832,position);
                    }
                    else if (character == 'Y') {
                        setEditText(4840,position);
                    }
                    else if (character == 'd') {
                        setEditText(4848,position);
                    }
                    else if (character == 'j' || character == 'J') {
                        setEditText(4864,position);
                    }
                    else if (character == 'T') {
                        setEditText(4896,position);
                    }
                    else if (character == 'C') {
                        setEditText(4904,position);
                    }
                    else if (character == 'P') {
                        setEditText(4912,position);
                    }
                    else if (character == 'X') {
                        setEditText(4928,position);
                    }
                    else if (character == 'f' || character == 'F') {
                        setEditText(4936,position);
                    }
                    else if (character == 'p') {
                        setEditText(4944,position);
                    }
                    else if (character == 'Q') {
                        setEditText(4640,position);
                    }
                    else if (character == 'D') {
                        setEditText(4920,position);
                    }

                    else if (character == 'R') {
                        setEditText(4736,position);
                    }
                    else if (character == 'W') {
                        setEditText(4816,position);
                    }




                    /*set amharic extention*/
                    else if (character == 'u' || character == 'U') {
                        setExtension(position,1);
                    }

                    else if (character == 'i' || character == 'I') {
                        setExtension(position,2);
                    }

                    else if (character == 'a') {
                        setExtension(position,3);
                    }
                    else if (character == 'y') {
                        setExtension(position,4);
                    }
                    else if (character == 'e' || character == 'E') {
                        setExtension(position,5);
                    }
                    else if (character == 'o' || character == 'O') {
                        setExtension(position,6);
                    }
                    else if (character == 'A') {
                        setExtension(position,7);
                    }
                    else{
                        // A letter with no mapping stays as typed, but it clears charCode, so a
                        // vowel typed after it is removed instead of merged.
                        charCode=0;
                    }


                } else {
                    // non-letter input leaves lastLength untouched, and no vowel merges across it
                    charCode=0;
                    // Because lastLength keeps its older, smaller value, the next call still sees
                    // growth even if nothing more was typed.
                    return;
                }
            }
            // Read after the replacement, so the stored length matches the edited text. A one-char
            // swap keeps the length, and a merge shortens it by one.
            lastLength = editText.getText().length();
        }else{
            lastLength=editText.getText().length();
            charCode = 0;
        }
    }


    /**
     * Swaps the single char at position for the given value. The field is set only if the replace
     * did not throw, so a failed replace keeps the earlier state. Exceptions are swallowed.
     */
    private void setEditText(int charCode,int position){
        char c= (char)charCode;
        try {
            editText.getText().replace(position, position + 1, String.valueOf(c));
            // The parameter hides the field, so this. is needed to record the pending base.
            this.charCode=charCode;
        }catch (Exception e){
        }
    }

    /**
     * Replaces the previous character and the typed vowel with one character. For example, base
     * 4608 with offset 3 gives 4611. Needs position of at least 1 for the two-character range.
     */
    private void setExtension(int position,int offset){
        char c;
        try {
            // Every base written by setEditText is 4608 or more, and the field is otherwise 0. So
            // this test means a consonant was just written.
            if(charCode > 4607) {
                c = (char) (charCode + offset);
                // The range position-1 to position+1 covers both the base and the vowel, and one
                // char replaces the two.
                editText.getText().replace(position - 1, position + 1, String.valueOf(c));
            }else {
                // With no pending base, the vowel is deleted, so it never stays on screen as a
                // Latin letter.
                editText.getText().replace(position, position + 1, "");
            }
            // Reset so that a second vowel in a row does not merge again and is deleted instead.
            charCode = 0;
        }catch (Exception e){
        }
    }
}
