/*
 * Drives a six-box PIN entry panel with an on-screen keypad whose keys 2 to 9 also cycle through
 * letters when pressed repeatedly. Key presses go through onclick, which appends or replaces
 * characters in currentPwd via click and setTxt; updateUi then spreads currentPwd across the
 * boxes, and setTextView masks the leading currentHideTag boxes. A repeating CountDownTimer masks
 * the newest character once it has been shown longer than HIDE_TIME, and when that masks the sixth
 * character it passes the string to the OnFinishedListener. The timer restarts when the view is
 * attached and stops when it is detached.
 */
package com.pingan.project.pingan.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pingan.project.pingan.R;

import java.util.ArrayList;
import java.util.List;

public class PwdInputView {
    Context c;
    private TextView tv_confirmpwd_settingpwd;

    /**
     * Number of leading boxes that are masked; setTextView masks every box whose index is below
     * it. Delete lowers it to at most the shortened length.
     */
    int currentHideTag = 0;

    /**
     * Time of the last accepted key press in milliseconds; the timer compares it with HIDE_TIME to
     * decide when to mask, and click uses it for the multi-tap window. Delete sets it to 0 so the
     * next press always appends.
     */
    long currentTime = 0;
    /**
     * Digit of the last key pressed; click cycles letters only when the new key matches it, and
     * delete clears it.
     */
    String currentTag;
    /**
     * Characters entered so far, at most six; every append path checks its length first.
     */
    String currentPwd = "";

    /**
     * One second serves both as how long a new character stays readable and as the window in which
     * pressing the same key again cycles its letters.
     */
    private static final long HIDE_TIME = 1000L;

    private TextView mPay_box1;
    private TextView mPay_box2;
    private TextView mPay_box3;
    private TextView mPay_box4;
    private TextView mPay_box5;
    private TextView mPay_box6;
    private ImageView mPay_keyboard_one;
    private ImageView mPay_keyboard_two;
    private ImageView mPay_keyboard_three;
    private ImageView mPay_keyboard_four;
    private ImageView mPay_keyboard_five;
    private ImageView mPay_keyboard_sex;
    private ImageView mPay_keyboard_seven;
    private ImageView mPay_keyboard_eight;
    private ImageView mPay_keyboard_nine;
    private ImageView mPay_keyboard_space;
    private ImageView mPay_keyboard_zero;
    private ImageView mPay_keyboard_del;

    /**
     * Letter groups per key, each starting with the digit itself; getNextString walks a group in
     * order and wraps from the last entry back to the digit.
     */
    private String[] tag1 = {"1"};
    private String[] tag2 = {"2", "a", "b", "c"};
    private String[] tag3 = {"3", "d", "e", "f"};
    private String[] tag4 = {"4", "g", "h", "i"};
    private String[] tag5 = {"5", "j", "k", "l"};
    private String[] tag6 = {"6", "m", "n", "o"};
    private String[] tag7 = {"7", "p", "q", "r", "s"};
    private String[] tag8 = {"8", "t", "u", "v"};
    private String[] tag9 = {"9", "w", "x", "y", "z"};
    private String[] tag0 = {"0"};
    /**
     * Filled in bindViews in the order tag1 to tag0, so getArrayByTag finds key n at index n - 1.
     */
    private List<String[]> tagsList = new ArrayList<>();

    /**
     * Boxes by position, so index i shows character i of currentPwd; the timer and delete reach
     * boxes through it.
     */
    TextView[] textArray = new TextView[6];
    OnFinishedListener onFinishedListener;
    View mView;

    public PwdInputView(Context c, OnFinishedListener onFinishedListener){
        this.c = c;
        mView = LayoutInflater.from(c).inflate(R.layout.dialog_confirmpwd,null);
        bindViews();
        timer.start();
        this.onFinishedListener = onFinishedListener;
        mView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Cancelling before starting restarts the loop from a clean state instead of
                // sending a second start to a timer already running from the constructor.
                timer.cancel();
                timer.start();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Stops the loop while detached, so no masking or inputFinish callback happens off
                // screen; attaching again restarts it.
                cancel();
            }
        });

    }

    // Periodically masks the last entered character once it has been visible longer than HIDE_TIME
    CountDownTimer timer = new CountDownTimer(100L, 100L) {
        @Override
        public void onTick(long l) {

            // The last press must be over HIDE_TIME old, something must be entered, and the newest
            // box must not be masked yet; the last test makes each character pass this block only
            // once.
            if (System.currentTimeMillis() - currentTime > HIDE_TIME
                    && !TextUtils.isEmpty(currentPwd) && currentHideTag != currentPwd.length()) {
                // Only the newest box is masked here; earlier ones were masked by setTextView when
                // the following character was appended.
                setBlackBold(textArray[currentPwd.length() - 1]);
                currentHideTag = currentPwd.length();

                // So inputFinish fires about HIDE_TIME after the sixth character was last changed,
                // not when it was typed, and fires again after each delete and re-entry of the
                // sixth character.
                if (currentPwd.length() == 6 ){
                   onFinishedListener.inputFinish(currentPwd);
                }

            }
        }

        @Override
        public void onFinish() {
            // Restarting in onFinish turns the single 100 ms countdown into a loop that keeps
            // checking until cancel is called.
            timer.start();
        }
    };

    private void bindViews() {
        tv_confirmpwd_settingpwd = (TextView) mView.findViewById(R.id.tv_confirmpwd_settingpwd);


        mPay_box1 = (TextView) mView.findViewById(R.id.pay_box1);
        mPay_box2 = (TextView) mView.findViewById(R.id.pay_box2);
        mPay_box3 = (TextView) mView.findViewById(R.id.pay_box3);
        mPay_box4 = (TextView) mView.findViewById(R.id.pay_box4);
        mPay_box5 = (TextView) mView.findViewById(R.id.pay_box5);
        mPay_box6 = (TextView) mView.findViewById(R.id.pay_box6);
        textArray[0] = mPay_box1;
        textArray[1] = mPay_box2;
        textArray[2] = mPay_box3;
        textArray[3] = mPay_box4;
        textArray[4] = mPay_box5;
        textArray[5] = mPay_box6;

        mPay_keyboard_one = (ImageView) mView.findViewById(R.id.pay_keyboard_one);
        mPay_keyboard_two = (ImageView) mView.findViewById(R.id.pay_keyboard_two);
        mPay_keyboard_three = (ImageView) mView.findViewById(R.id.pay_keyboard_three);
        mPay_keyboard_four = (ImageView) mView.findViewById(R.id.pay_keyboard_four);
        mPay_keyboard_five = (ImageView) mView.findViewById(R.id.pay_keyboard_five);
        mPay_keyboard_sex = (ImageView) mView.findViewById(R.id.pay_keyboard_sex);
        mPay_keyboard_seven = (ImageView) mView.findViewById(R.id.pay_keyboard_seven);
        mPay_keyboard_eight = (ImageView) mView.findViewById(R.id.pay_keyboard_eight);
        mPay_keyboard_nine = (ImageView) mView.findViewById(R.id.pay_keyboard_nine);
        mPay_keyboard_space = (ImageView) mView.findViewById(R.id.pay_keyboard_space);
        mPay_keyboard_zero = (ImageView) mView.findViewById(R.id.pay_keyboard_zero);
        mPay_keyboard_del = (ImageView) mView.findViewById(R.id.pay_keyboard_del);
        mPay_keyboard_one.setOnClickListener(onclick);
        mPay_keyboard_two.setOnClickListener(onclick);
        mPay_keyboard_three.setOnClickListener(onclick);
        mPay_keyboard_four.setOnClickListener(onclick);
        mPay_keyboard_five.setOnClickListener(onclick);
        mPay_keyboard_sex.setOnClickListener(onclick);
        mPay_keyboard_seven.setOnClickListener(onclick);
        mPay_keyboard_eight.setOnClickListener(onclick);
        mPay_keyboard_nine.setOnClickListener(onclick);
        // The space key shares this listener, but onClick has no case for it, so pressing it
        // changes nothing.
        mPay_keyboard_space.setOnClickListener(onclick);
        mPay_keyboard_zero.setOnClickListener(onclick);
        mPay_keyboard_del.setOnClickListener(onclick);

        tv_confirmpwd_settingpwd.setOnClickListener(onclick);


        tagsList.add(tag1);
        tagsList.add(tag2);
        tagsList.add(tag3);
        tagsList.add(tag4);
        tagsList.add(tag5);
        tagsList.add(tag6);
        tagsList.add(tag7);
        tagsList.add(tag8);
        tagsList.add(tag9);
        tagsList.add(tag0);
    }

    public View getView(){
        return mView;
    }

    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                // Keys 1 and 0 have no letters, so they skip click and always append, still
                // refusing a seventh character; setting currentTag makes a following 2 to 9 press
                // count as a different key.
                case R.id.pay_keyboard_one:
                    if (currentPwd.length() == 6 ) return;
                    currentTag = "1";
                    currentTime = System.currentTimeMillis();
                    setTxt("1", true);
                    break;
                case R.id.pay_keyboard_two:
                    click("2");
                    break;
                case R.id.pay_keyboard_three:
                    click("3");
                    break;
                case R.id.pay_keyboard_four:
                    click("4");
                    break;
                case R.id.pay_keyboard_five:
                    click("5");
                    break;
                case R.id.pay_keyboard_sex:
                    click("6");
                    break;
                case R.id.pay_keyboard_seven:
                    click("7");
                    break;
                case R.id.pay_keyboard_eight:
                    click("8");
                    break;
                case R.id.pay_keyboard_nine:
                    click("9");
                    break;
                case R.id.pay_keyboard_zero:
                    if (currentPwd.length() == 6 ) return;
                    currentTag = "0";
                    currentTime = System.currentTimeMillis();
                    setTxt("0", true);
                    break;
                // Clearing currentTime and currentTag makes the next key append a new character
                // instead of cycling the one that has become last.
                case R.id.pay_keyboard_del:
                    currentTime = 0L;
                    currentTag = "";
                    // Keeps the mask count within the new length, e.g. three characters all
                    // masked: currentHideTag 3 becomes 2, so boxes 1 and 2 stay masked.
                    currentHideTag = Math.min(currentHideTag, currentPwd.length() - 1);

                    if (currentPwd.length() > 0) {
                        currentPwd = currentPwd.substring(0, currentPwd.length() - 1);
                        // setTextView only writes text to unmasked boxes, so the freed box gets
                        // its unmasked background back here; deleting from three characters resets
                        // box index 2.
                        textArray[currentPwd.length()].setBackgroundResource(R.mipmap.confirmpwd_pwd);

                        updateUi();
                    }
                    break;



            }
        }
    };

    /**
     * Masks one box by clearing its text and switching to the masked background; only delete puts
     * the other background back.
     */
    final void setBlackBold(TextView textView) {
        textView.setText("");
        textView.setBackgroundResource(R.mipmap.confirmpwd_pwd_bg);
    }

    // isClick: append a new character; otherwise replace the last one (multi-tap cycling)
    final void setTxt(String tag, boolean isClick) {
        if (TextUtils.isEmpty(tag)) return;

        if (isClick) {
            // Counting the old length as masked hides every earlier character at once: typing 1
            // then 2 gives currentHideTag 1, so box 1 is masked and box 2 shows 2 until the timer
            // runs.
            currentHideTag = currentPwd.length();
            if (currentPwd.length() < 6) {
                currentPwd = currentPwd + tag;
                updateUi();
            }
        } else {
            if (currentPwd.length() <= 6) {
                // Replacing keeps both the length and currentHideTag, so the cycled character
                // stays visible; this path expects at least one character already entered.
                currentPwd = currentPwd.substring(0, currentPwd.length() - 1) + tag;
                updateUi();
            }
        }
    }

    /**
     * Masks boxes 1 to currentHideTag and writes strings into the rest; strings needs six entries,
     * and a value outside 0 to 6 matches no case and leaves the boxes unchanged.
     */
    private void setTextView(String[] strings) {
        switch (currentHideTag) {
            case 0:
                mPay_box1.setText(strings[0]);
                mPay_box2.setText(strings[1]);
                mPay_box3.setText(strings[2]);
                mPay_box4.setText(strings[3]);
                mPay_box5.setText(strings[4]);
                mPay_box6.setText(strings[5]);
                break;

            case 1:
                setBlackBold(mPay_box1);
                mPay_box2.setText(strings[1]);
                mPay_box3.setText(strings[2]);
                mPay_box4.setText(strings[3]);
                mPay_box5.setText(strings[4]);
                mPay_box6.setText(strings[5]);
                break;
            case 2:
                setBlackBold(mPay_box1);
                setBlackBold(mPay_box2);

                mPay_box3.setText(strings[2]);
                mPay_box4.setText(strings[3]);
                mPay_box5.setText(strings[4]);
                mPay_box6.setText(strings[5]);
                break;
            case 3:
                setBlackBold(mPay_box1);
                setBlackBold(mPay_box2);
                setBlackBold(mPay_box3);

                mPay_box4.setText(strings[3]);
                mPay_box5.setText(strings[4]);
                mPay_box6.setText(strings[5]);
                break;
            case 4:
                setBlackBold(mPay_box1);
                setBlackBold(mPay_box2);
                setBlackBold(mPay_box3);
                setBlackBold(mPay_box4);

                mPay_box5.setText(strings[4]);
                mPay_box6.setText(strings[5]);
                break;
            case 5:
                setBlackBold(mPay_box1);
                setBlackBold(mPay_box2);
                setBlackBold(mPay_box3);
                setBlackBold(mPay_box4);
                setBlackBold(mPay_box5);

                mPay_box6.setText(strings[5]);
                break;
            case 6:
                setBlackBold(mPay_box1);
                setBlackBold(mPay_box2);
                setBlackBold(mPay_box3);
                setBlackBold(mPay_box4);
                setBlackBold(mPay_box5);
                setBlackBold(mPay_box6);
                break;
        }
    }

    final void updateUi() {
        Log.e("", "updateUi  currentPwd.length=" + currentPwd.length());

        // Builds six one-character strings, padded with empty strings past the current length so
        // boxes beyond the end are cleared.
        switch (currentPwd.length()) {
            case 0:
                setTextView(new String[]{"", "", "", "", "", ""});
                break;
            case 1:
                setTextView(new String[]{currentPwd, "", "", "", "", ""});
                break;
            case 2:
                setTextView(new String[]{"" + currentPwd.toCharArray()[0], "" + currentPwd.toCharArray()[1], "", "", "", ""});
                break;
            case 3:
                setTextView(new String[]{"" + currentPwd.toCharArray()[0], "" + currentPwd.toCharArray()[1], "" + currentPwd.toCharArray()[2], "", "", ""});
                break;
            case 4:
                setTextView(new String[]{"" + currentPwd.toCharArray()[0], "" + currentPwd.toCharArray()[1], "" + currentPwd.toCharArray()[2], "" + currentPwd.toCharArray()[3], "", ""});
                break;
            case 5:
                setTextView(new String[]{"" + currentPwd.toCharArray()[0], "" + currentPwd.toCharArray()[1], "" + currentPwd.toCharArray()[2], "" + currentPwd.toCharArray()[3], "" + currentPwd.toCharArray()[4], ""});
                break;
            case 6:
                setTextView(new String[]{"" + currentPwd.toCharArray()[0], "" + currentPwd.toCharArray()[1], "" + currentPwd.toCharArray()[2], "" + currentPwd.toCharArray()[3], "" + currentPwd.toCharArray()[4], "" + currentPwd.toCharArray()[5]});
                break;
        }
    }

    // Same key pressed again within HIDE_TIME cycles through its letters; otherwise appends
    final void click(String tag) {
        long l = System.currentTimeMillis();

        // Within the window only a repeat of the same key cycles; a different key appends even if
        // pressed quickly, and currentTime 0 after delete forces the append branch.
        if (currentTime != 0 && l - currentTime <= HIDE_TIME) {
            if (isSameTag(tag)) {
                setTxt(getNextString(tag), false);
            } else {
                // Cycling is still allowed at six characters, but appending a seventh is not.
                if (currentPwd.length() == 6) return;
                setTxt(tag, true);
            }
        } else {
            Log.e("", "------------------------------------");
            if (currentPwd.length() == 6) return;
            setTxt(tag, true);
        }

        // Recorded after every press that was not refused, cycling ones included, so each repeat
        // extends both the cycling window and the time before masking.
        currentTime = l;
        currentTag = tag;
    }

    /**
     * Maps digits 2 to 9 to tagsList indices 1 to 8; the tag must parse as an integer.
     */
    private String[] getArrayByTag(String tag){
        return tagsList.get(Integer.parseInt(tag) -1);

    }

    /**
     * Returns the entry after the last entered character in the key's group, e.g. key 2 with last
     * character b (index 2) gives c, and c (index 3, the last) wraps to 2. If that character is
     * not in the group, the index stays -1 and the digit is returned.
     */
    private String getNextString(String tag){
        String[] tag2 = getArrayByTag(tag);
        String lastChar = currentPwd.substring(currentPwd.length() - 1);
        Log.e("", "currentPwd.length=" + currentPwd.length());
        int currentint = -1;
        for (int i = 0; i < tag2.length; i++){
            if (tag2[i].equals(lastChar)){
                currentint = i;
            }
        }
        Log.e("", "currentint=" + currentint);
        return currentint == tag2.length - 1 ? tag2[0]: tag2[currentint+1];
    }

    private boolean isSameTag(String tag){
        return tag.equals(currentTag);
    }


    /**
     * Receives all six entered characters, once the timer has masked the last of them.
     */
    public interface OnFinishedListener{
        void inputFinish(String pwd);

    }

    private void cancel() {
        timer.cancel();
    }
}
