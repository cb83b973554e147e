package com.cytavan.skipbo;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import mimelin.CircularImageView;
import mimelin.DisplayUtils;

/**
 * Game table screen. It listens for clicks and touches, and all sizes and margins below are design
 * units passed through DisplayUtils.scale or computeSize.
 */
public class Playing extends Activity implements View.OnClickListener, View.OnTouchListener {
    private LinearLayout topBarLayout;
    private FrameLayout bottomDiscardFrame1;
    private FrameLayout bottomDiscardFrame2;
    private FrameLayout bottomDiscardFrame3;
    private FrameLayout bottomDiscardFrame4;
    private FrameLayout bottomDiscardSlot1;
    private FrameLayout bottomDiscardSlot2;
    private FrameLayout bottomDiscardSlot3;
    private FrameLayout bottomDiscardSlot4;
    private FrameLayout controlFrame1;
    private FrameLayout controlFrame2;
    private FrameLayout drawPileFrame;
    private ImageView deckBackImage;
    ImageView turnIndicatorImage;
    private LinearLayout infoBarLayout;
    private LinearLayout labelLayout;
    private LinearLayout messageLayout;
    private Button topButton;
    private LinearLayout iconLayout;
    private LinearLayout sidePanelLayout;
    private LinearLayout firstPlayerPanel;
    private CircularImageView firstPlayerAvatar;
    private ImageView opponentIconImage;
    private FrameLayout firstPlayerStockFrame;
    ImageView firstPlayerStockBackImage;
    private LinearLayout secondPlayerPanel;
    private CircularImageView secondPlayerAvatar;
    private FrameLayout secondPlayerStockFrame;
    ImageView secondPlayerStockBackImage;
    private FrameLayout topHandFrame;
    private FrameLayout topDiscardFrame1;
    private FrameLayout topDiscardFrame2;
    private FrameLayout topDiscardFrame3;
    private FrameLayout topDiscardFrame4;
    private FrameLayout bottomHandFrame;
    private int stockCardMargin;
    ImageView playerIconImage;
    ImageView firstPlayerStockCard;
    TextView firstPlayerStockCount;
    ImageView secondPlayerStockCard;
    TextView secondPlayerStockCount;
    ImageView deckCardImage;
    TextView deckCountText;
    /**
     * Five cards per hand; resizeViews lays these out at the same left offsets as handCards, one
     * hand above the other.
     */
    ImageView[] opponentHandCards = new ImageView[5];
    /**
     * Each discard pile shows three stacked cards, indexed 0 to 2 from top to bottom of the stack.
     */
    ImageView[] topDiscardCards1 = new ImageView[3];
    ImageView[] topDiscardCards2 = new ImageView[3];
    ImageView[] topDiscardCards3 = new ImageView[3];
    ImageView[] topDiscardCards4 = new ImageView[3];
    ImageView[] handCards = new ImageView[5];
    ImageView[] bottomDiscardCards1 = new ImageView[3];
    ImageView[] bottomDiscardCards2 = new ImageView[3];
    ImageView[] bottomDiscardCards3 = new ImageView[3];
    ImageView[] bottomDiscardCards4 = new ImageView[3];
    private FrameLayout[] buildPileFrames = new FrameLayout[4];
    ImageView[] buildPileCards = new ImageView[4];
    /**
     * Six badges per side; resizeViews places all six of a side at the same spot, so they lie on
     * top of each other.
     */
    ImageView[] topBadges = new ImageView[6];
    ImageView[] bottomBadges = new ImageView[6];
    ImageView[] statusIcons = new ImageView[10];
    /**
     * Filled by resizeViews with the scaled margins each hand card starts at, indexed like
     * handCards.
     */
    private int[] handCardTopMargins = new int[5];
    private int[] handCardLeftMargins = new int[5];
    private int[] buildPileCardTopMargins = new int[4];
    /**
     * Flattened over the four bottom discard piles as pile * 3 + card: pile 1 uses 0 to 2, pile 4
     * uses 9 to 11. Both arrays must be allocated with at least 12 entries before resizeViews
     * runs.
     */
    private int[] discardCardLeftMargins;
    private int[] discardCardTopMargins;

    // Scales every view of the table to the screen and remembers the start positions of movable cards.
    private void resizeViews() {
        ((LinearLayout.LayoutParams) topBarLayout.getLayoutParams()).height = DisplayUtils.scale(100);
        // Every width and height read below comes from the most recent computeSize call, so each
        // block calls it again just before reading them. Moving a block away from its call would
        // give it the previous block's size.
        DisplayUtils.computeSize(80, 80);
        LinearLayout.LayoutParams topButtonParams = (LinearLayout.LayoutParams) topButton.getLayoutParams();
        topButtonParams.height = DisplayUtils.height;
        topButtonParams.width = DisplayUtils.width;
        DisplayUtils.computeSize(80, 80);
        LinearLayout.LayoutParams iconParams = (LinearLayout.LayoutParams) iconLayout.getLayoutParams();
        iconParams.height = DisplayUtils.height;
        iconParams.width = DisplayUtils.width;
        iconParams.leftMargin = DisplayUtils.scale(22);
        iconParams.topMargin = DisplayUtils.scale(7);
        DisplayUtils.computeSize(150, 640);
        FrameLayout.LayoutParams sidePanelParams = (FrameLayout.LayoutParams) sidePanelLayout.getLayoutParams();
        sidePanelParams.height = DisplayUtils.height;
        sidePanelParams.width = DisplayUtils.width;
        // A negative top margin pulls the side panel 20 units up, over whatever sits above it.
        sidePanelParams.topMargin = DisplayUtils.scale(-20);
        LinearLayout.LayoutParams infoBarParams = (LinearLayout.LayoutParams) infoBarLayout.getLayoutParams();
        infoBarParams.height = DisplayUtils.scale(80);
        infoBarParams.topMargin = DisplayUtils.scale(5);
        DisplayUtils.computeSize(220, 70);
        LinearLayout.LayoutParams labelParams = (LinearLayout.LayoutParams) labelLayout.getLayoutParams();
        labelParams.height = DisplayUtils.height;
        labelParams.width = DisplayUtils.width;
        DisplayUtils.computeSize(300, 70);
        LinearLayout.LayoutParams messageParams = (LinearLayout.LayoutParams) messageLayout.getLayoutParams();
        messageParams.height = DisplayUtils.height;
        messageParams.width = DisplayUtils.width;
        // 17 is Gravity.CENTER, centring the message box on both axes.
        messageParams.gravity = 17;
        LinearLayout.LayoutParams firstPanelParams = (LinearLayout.LayoutParams) firstPlayerPanel.getLayoutParams();
        firstPanelParams.height = DisplayUtils.scale(320);
        firstPanelParams.width = DisplayUtils.scale(150);
        firstPanelParams.leftMargin = DisplayUtils.scale(20);
        LinearLayout.LayoutParams secondPanelParams = (LinearLayout.LayoutParams) secondPlayerPanel.getLayoutParams();
        secondPanelParams.height = DisplayUtils.scale(320);
        secondPanelParams.width = DisplayUtils.scale(150);
        secondPanelParams.leftMargin = DisplayUtils.scale(20);
        DisplayUtils.computeSize(100, 100);
        FrameLayout.LayoutParams firstAvatarParams = (FrameLayout.LayoutParams) firstPlayerAvatar.getLayoutParams();
        firstAvatarParams.height = DisplayUtils.height;
        firstAvatarParams.width = DisplayUtils.width;
        DisplayUtils.computeSize(100, 100);
        FrameLayout.LayoutParams secondAvatarParams = (FrameLayout.LayoutParams) secondPlayerAvatar.getLayoutParams();
        secondAvatarParams.height = DisplayUtils.height;
        secondAvatarParams.width = DisplayUtils.width;
        secondAvatarParams.topMargin = DisplayUtils.scale(5);
        DisplayUtils.computeSize(100, 120);
        LinearLayout.LayoutParams firstStockFrameParams = (LinearLayout.LayoutParams) firstPlayerStockFrame.getLayoutParams();
        firstStockFrameParams.height = DisplayUtils.height;
        firstStockFrameParams.width = DisplayUtils.width;
        firstStockFrameParams.topMargin = DisplayUtils.scale(5);
        DisplayUtils.computeSize(100, 120);
        LinearLayout.LayoutParams secondStockFrameParams = (LinearLayout.LayoutParams) secondPlayerStockFrame.getLayoutParams();
        secondStockFrameParams.height = DisplayUtils.height;
        secondStockFrameParams.width = DisplayUtils.width;
        secondStockFrameParams.topMargin = DisplayUtils.scale(10);
        DisplayUtils.computeSize(90, 110);
        FrameLayout.LayoutParams firstStockCardParams = (FrameLayout.LayoutParams) firstPlayerStockCard.getLayoutParams();
        firstStockCardParams.height = DisplayUtils.height;
        firstStockCardParams.width = DisplayUtils.width;
        firstStockCardParams.topMargin = DisplayUtils.scale(5);
        firstStockCardParams.leftMargin = DisplayUtils.scale(5);
        DisplayUtils.computeSize(90, 110);
        FrameLayout.LayoutParams firstStockBackParams = (FrameLayout.LayoutParams) firstPlayerStockBackImage.getLayoutParams();
        firstStockBackParams.height = DisplayUtils.height;
        firstStockBackParams.width = DisplayUtils.width;
        firstStockBackParams.topMargin = DisplayUtils.scale(5);
        firstStockBackParams.leftMargin = DisplayUtils.scale(5);
        DisplayUtils.computeSize(90, 110);
        FrameLayout.LayoutParams secondStockCardParams = (FrameLayout.LayoutParams) secondPlayerStockCard.getLayoutParams();
        secondStockCardParams.height = DisplayUtils.height;
        secondStockCardParams.width = DisplayUtils.width;
        // Both chained assignments store scale(5), so stockCardMargin ends up equal to the second
        // stock card's left and top margin.
        stockCardMargin = secondStockCardParams.topMargin = DisplayUtils.scale(5);
        stockCardMargin = secondStockCardParams.leftMargin = DisplayUtils.scale(5);
        DisplayUtils.computeSize(90, 110);
        FrameLayout.LayoutParams secondStockBackParams = (FrameLayout.LayoutParams) secondPlayerStockBackImage.getLayoutParams();
        secondStockBackParams.height = DisplayUtils.height;
        secondStockBackParams.width = DisplayUtils.width;
        secondStockBackParams.topMargin = DisplayUtils.scale(5);
        secondStockBackParams.leftMargin = DisplayUtils.scale(5);
        DisplayUtils.computeSize(50, 50);
        FrameLayout.LayoutParams firstStockCountParams = (FrameLayout.LayoutParams) firstPlayerStockCount.getLayoutParams();
        firstStockCountParams.height = DisplayUtils.height;
        firstStockCountParams.width = DisplayUtils.width;
        // 1 is Gravity.CENTER_HORIZONTAL.
        firstStockCountParams.gravity = 1;
        firstStockCountParams.topMargin = DisplayUtils.scale(40);
        firstStockCountParams.leftMargin = DisplayUtils.scale(80);
        DisplayUtils.computeSize(50, 50);
        FrameLayout.LayoutParams secondStockCountParams = (FrameLayout.LayoutParams) secondPlayerStockCount.getLayoutParams();
        // Setting gravity and margins before width and height is harmless here: the size still
        // comes from the computeSize(50, 50) call above.
        secondStockCountParams.gravity = 1;
        secondStockCountParams.topMargin = DisplayUtils.scale(40);
        secondStockCountParams.leftMargin = DisplayUtils.scale(80);
        secondStockCountParams.height = DisplayUtils.height;
        secondStockCountParams.width = DisplayUtils.width;
        // The hand frames get height and margins but no width, so their width stays as the layout
        // defines it. Both sit 240 units in, the bottom one at 450 and the top one at 20.
        FrameLayout.LayoutParams bottomHandParams = (FrameLayout.LayoutParams) bottomHandFrame.getLayoutParams();
        bottomHandParams.height = DisplayUtils.scale(120);
        bottomHandParams.topMargin = DisplayUtils.scale(450);
        bottomHandParams.leftMargin = DisplayUtils.scale(240);
        FrameLayout.LayoutParams topHandParams = (FrameLayout.LayoutParams) topHandFrame.getLayoutParams();
        topHandParams.height = DisplayUtils.scale(120);
        topHandParams.topMargin = DisplayUtils.scale(20);
        topHandParams.leftMargin = DisplayUtils.scale(240);
        DisplayUtils.computeSize(100, 120);
        FrameLayout.LayoutParams topDiscardParams1 = (FrameLayout.LayoutParams) topDiscardFrame1.getLayoutParams();
        topDiscardParams1.width = DisplayUtils.width;
        topDiscardParams1.height = DisplayUtils.height;
        topDiscardParams1.topMargin = DisplayUtils.scale(20);
        topDiscardParams1.leftMargin = DisplayUtils.scale(655);
        // Bottom discard frames are 160 tall against 120 for the top ones, leaving room below for
        // the fanned stack. The matching 120-tall slot is drawn at the same position underneath.
        DisplayUtils.computeSize(100, 160);
        FrameLayout.LayoutParams bottomDiscardParams1 = (FrameLayout.LayoutParams) bottomDiscardFrame1.getLayoutParams();
        bottomDiscardParams1.width = DisplayUtils.width;
        bottomDiscardParams1.height = DisplayUtils.height;
        bottomDiscardParams1.topMargin = DisplayUtils.scale(450);
        bottomDiscardParams1.leftMargin = DisplayUtils.scale(655);
        DisplayUtils.computeSize(100, 120);
        FrameLayout.LayoutParams bottomSlotParams1 = (FrameLayout.LayoutParams) bottomDiscardSlot1.getLayoutParams();
        bottomSlotParams1.width = DisplayUtils.width;
        bottomSlotParams1.height = DisplayUtils.height;
        bottomSlotParams1.topMargin = DisplayUtils.scale(450);
        bottomSlotParams1.leftMargin = DisplayUtils.scale(655);
        DisplayUtils.computeSize(100, 120);
        FrameLayout.LayoutParams topDiscardParams2 = (FrameLayout.LayoutParams) topDiscardFrame2.getLayoutParams();
        topDiscardParams2.width = DisplayUtils.width;
        topDiscardParams2.height = DisplayUtils.height;
        topDiscardParams2.topMargin = DisplayUtils.scale(20);
        topDiscardParams2.leftMargin = DisplayUtils.scale(795);
        DisplayUtils.computeSize(100, 160);
        FrameLayout.LayoutParams bottomDiscardParams2 = (FrameLayout.LayoutParams) bottomDiscardFrame2.getLayoutParams();
        bottomDiscardParams2.width = DisplayUtils.width;
        bottomDiscardParams2.height = DisplayUtils.height;
        bottomDiscardParams2.topMargin = DisplayUtils.scale(450);
        bottomDiscardParams2.leftMargin = DisplayUtils.scale(795);
        DisplayUtils.computeSize(100, 120);
        FrameLayout.LayoutParams bottomSlotParams2 = (FrameLayout.LayoutParams) bottomDiscardSlot2.getLayoutParams();
        bottomSlotParams2.width = DisplayUtils.width;
        bottomSlotParams2.height = DisplayUtils.height;
        bottomSlotParams2.topMargin = DisplayUtils.scale(450);
        bottomSlotParams2.leftMargin = DisplayUtils.scale(795);
        DisplayUtils.computeSize(100, 120);
        FrameLayout.LayoutParams topDiscardParams3 = (FrameLayout.LayoutParams) topDiscardFrame3.getLayoutParams();
        topDiscardParams3.width = DisplayUtils.width;
        topDiscardParams3.height = DisplayUtils.height;
        topDiscardParams3.topMargin = DisplayUtils.scale(20);
        topDiscardParams3.leftMargin = DisplayUtils.scale(925);
        DisplayUtils.computeSize(100, 160);
        FrameLayout.LayoutParams bottomDiscardParams3 = (FrameLayout.LayoutParams) bottomDiscardFrame3.getLayoutParams();
        bottomDiscardParams3.width = DisplayUtils.width;
        bottomDiscardParams3.height = DisplayUtils.height;
        bottomDiscardParams3.topMargin = DisplayUtils.scale(450);
        bottomDiscardParams3.leftMargin = DisplayUtils.scale(925);
        DisplayUtils.computeSize(100, 120);
        FrameLayout.LayoutParams bottomSlotParams3 = (FrameLayout.LayoutParams) bottomDiscardSlot3.getLayoutParams();
        bottomSlotParams3.width = DisplayUtils.width;
        bottomSlotParams3.height = DisplayUtils.height;
        bottomSlotParams3.topMargin = DisplayUtils.scale(450);
        bottomSlotParams3.leftMargin = DisplayUtils.scale(925);
        DisplayUtils.computeSize(100, 120);
        FrameLayout.LayoutParams topDiscardParams4 = (FrameLayout.LayoutParams) topDiscardFrame4.getLayoutParams();
        topDiscardParams4.width = DisplayUtils.width;
        topDiscardParams4.height = DisplayUtils.height;
        topDiscardParams4.topMargin = DisplayUtils.scale(20);
        topDiscardParams4.leftMargin = DisplayUtils.scale(1055);
        DisplayUtils.computeSize(100, 160);
        FrameLayout.LayoutParams bottomDiscardParams4 = (FrameLayout.LayoutParams) bottomDiscardFrame4.getLayoutParams();
        bottomDiscardParams4.width = DisplayUtils.width;
        bottomDiscardParams4.height = DisplayUtils.height;
        bottomDiscardParams4.topMargin = DisplayUtils.scale(450);
        bottomDiscardParams4.leftMargin = DisplayUtils.scale(1055);
        DisplayUtils.computeSize(100, 120);
        FrameLayout.LayoutParams bottomSlotParams4 = (FrameLayout.LayoutParams) bottomDiscardSlot4.getLayoutParams();
        bottomSlotParams4.width = DisplayUtils.width;
        bottomSlotParams4.height = DisplayUtils.height;
        bottomSlotParams4.topMargin = DisplayUtils.scale(450);
        bottomSlotParams4.leftMargin = DisplayUtils.scale(1055);
        DisplayUtils.computeSize(90, 90);
        FrameLayout.LayoutParams playerIconParams = (FrameLayout.LayoutParams) playerIconImage.getLayoutParams();
        playerIconParams.width = DisplayUtils.width;
        playerIconParams.height = DisplayUtils.height;
        playerIconParams.topMargin = DisplayUtils.scale(5);
        playerIconParams.leftMargin = DisplayUtils.scale(5);
        DisplayUtils.computeSize(90, 90);
        FrameLayout.LayoutParams opponentIconParams = (FrameLayout.LayoutParams) opponentIconImage.getLayoutParams();
        opponentIconParams.width = DisplayUtils.width;
        opponentIconParams.height = DisplayUtils.height;
        opponentIconParams.topMargin = DisplayUtils.scale(10);
        DisplayUtils.computeSize(100, 100);
        LinearLayout.LayoutParams controlParams1 = (LinearLayout.LayoutParams) controlFrame1.getLayoutParams();
        controlParams1.width = DisplayUtils.width;
        controlParams1.height = DisplayUtils.height;
        controlParams1.leftMargin = DisplayUtils.scale(25);
        DisplayUtils.computeSize(100, 100);
        LinearLayout.LayoutParams controlParams2 = (LinearLayout.LayoutParams) controlFrame2.getLayoutParams();
        controlParams2.width = DisplayUtils.width;
        controlParams2.height = DisplayUtils.height;
        controlParams2.leftMargin = DisplayUtils.scale(25);
        DisplayUtils.computeSize(90, 110);
        // Hand cards are 90 wide but step by 60, so each one overlaps its neighbour by 30. Left
        // offsets are 0, 60, 120, 180 and 240.
        int handLeft = 0;
        for (int handIndex = 0; handIndex < 5; handIndex++) {
            FrameLayout.LayoutParams opponentCardParams = (FrameLayout.LayoutParams) opponentHandCards[handIndex].getLayoutParams();
            opponentCardParams.width = DisplayUtils.width;
            opponentCardParams.height = DisplayUtils.height;
            opponentCardParams.topMargin = DisplayUtils.scale(5);
            opponentCardParams.leftMargin = DisplayUtils.scale(handLeft);
            FrameLayout.LayoutParams handCardParams = (FrameLayout.LayoutParams) handCards[handIndex].getLayoutParams();
            handCardParams.width = DisplayUtils.width;
            handCardParams.height = DisplayUtils.height;
            // The top and left margins assigned here are also kept in handCardTopMargins and
            // handCardLeftMargins.
            handCardTopMargins[handIndex] = handCardParams.topMargin = DisplayUtils.scale(5);
            handCardLeftMargins[handIndex] = handCardParams.leftMargin = DisplayUtils.scale(handLeft);
            handLeft += 60;
        }
        DisplayUtils.computeSize(90, 110);
        // discardOffset runs 30, 60, 90. This gives top-pile card tops at 25, 55, 85 and
        // bottom-pile card tops at 455, 485, 515. Each 110-tall card is therefore covered by the
        // next one except for a 30-unit strip.
        int discardOffset = 30;
        for (int discardIndex = 0; discardIndex < 3; discardIndex++) {
            FrameLayout.LayoutParams topCardParams1 = (FrameLayout.LayoutParams) topDiscardCards1[discardIndex].getLayoutParams();
            topCardParams1.width = DisplayUtils.width;
            topCardParams1.height = DisplayUtils.height;
            int topMargin = discardOffset - 5;
            topCardParams1.topMargin = DisplayUtils.scale(topMargin);
            // Cards sit 5 units right of their frame: frames at 655, 795, 925, 1055 and cards at
            // 660, 800, 930, 1060.
            topCardParams1.leftMargin = DisplayUtils.scale(660);
            FrameLayout.LayoutParams bottomCardParams1 = (FrameLayout.LayoutParams) bottomDiscardCards1[discardIndex].getLayoutParams();
            bottomCardParams1.width = DisplayUtils.width;
            bottomCardParams1.height = DisplayUtils.height;
            int[] topMargins1 = discardCardTopMargins;
            int bottomMargin = discardOffset + 425;
            // Bottom pile 1 fills flattened slots 0 to 2 of the stored margin arrays. The top
            // piles store nothing.
            topMargins1[discardIndex] = bottomCardParams1.topMargin = DisplayUtils.scale(bottomMargin);
            discardCardLeftMargins[discardIndex] = bottomCardParams1.leftMargin = DisplayUtils.scale(660);
            FrameLayout.LayoutParams topCardParams2 = (FrameLayout.LayoutParams) topDiscardCards2[discardIndex].getLayoutParams();
            topCardParams2.width = DisplayUtils.width;
            topCardParams2.height = DisplayUtils.height;
            topCardParams2.topMargin = DisplayUtils.scale(topMargin);
            topCardParams2.leftMargin = DisplayUtils.scale(800);
            FrameLayout.LayoutParams bottomCardParams2 = (FrameLayout.LayoutParams) bottomDiscardCards2[discardIndex].getLayoutParams();
            bottomCardParams2.width = DisplayUtils.width;
            bottomCardParams2.height = DisplayUtils.height;
            int[] topMargins2 = discardCardTopMargins;
            // Offsets of 3, 6 and 9 give piles 2, 3 and 4 their own block of three in the shared
            // margin arrays. Changing the count of cards per pile means changing these offsets and
            // the array size together.
            int slot2 = discardIndex + 3;
            topMargins2[slot2] = bottomCardParams2.topMargin = DisplayUtils.scale(bottomMargin);
            discardCardLeftMargins[slot2] = bottomCardParams2.leftMargin = DisplayUtils.scale(800);
            FrameLayout.LayoutParams topCardParams3 = (FrameLayout.LayoutParams) topDiscardCards3[discardIndex].getLayoutParams();
            topCardParams3.width = DisplayUtils.width;
            topCardParams3.height = DisplayUtils.height;
            topCardParams3.topMargin = DisplayUtils.scale(topMargin);
            topCardParams3.leftMargin = DisplayUtils.scale(930);
            FrameLayout.LayoutParams bottomCardParams3 = (FrameLayout.LayoutParams) bottomDiscardCards3[discardIndex].getLayoutParams();
            bottomCardParams3.width = DisplayUtils.width;
            bottomCardParams3.height = DisplayUtils.height;
            int[] topMargins3 = discardCardTopMargins;
            int slot3 = discardIndex + 6;
            topMargins3[slot3] = bottomCardParams3.topMargin = DisplayUtils.scale(bottomMargin);
            discardCardLeftMargins[slot3] = bottomCardParams3.leftMargin = DisplayUtils.scale(930);
            FrameLayout.LayoutParams topCardParams4 = (FrameLayout.LayoutParams) topDiscardCards4[discardIndex].getLayoutParams();
            topCardParams4.width = DisplayUtils.width;
            topCardParams4.height = DisplayUtils.height;
            topCardParams4.topMargin = DisplayUtils.scale(topMargin);
            topCardParams4.leftMargin = DisplayUtils.scale(1060);
            FrameLayout.LayoutParams bottomCardParams4 = (FrameLayout.LayoutParams) bottomDiscardCards4[discardIndex].getLayoutParams();
            bottomCardParams4.width = DisplayUtils.width;
            bottomCardParams4.height = DisplayUtils.height;
            int[] topMargins4 = discardCardTopMargins;
            int slot4 = discardIndex + 9;
            topMargins4[slot4] = bottomCardParams4.topMargin = DisplayUtils.scale(bottomMargin);
            discardCardLeftMargins[slot4] = bottomCardParams4.leftMargin = DisplayUtils.scale(1060);
            discardOffset += 30;
        }
        // Build piles start at 420 and step by 120, the 100-wide frame plus a 20-unit gap: 420,
        // 540, 660, 780. All four are 220 from the top.
        int pileLeft = 420;
        for (int pileIndex = 0; pileIndex < 4; pileIndex++) {
            // computeSize is called twice per pass because frame and card sizes differ, 100x120
            // against 90x110.
            DisplayUtils.computeSize(100, 120);
            FrameLayout.LayoutParams pileFrameParams = (FrameLayout.LayoutParams) buildPileFrames[pileIndex].getLayoutParams();
            pileFrameParams.width = DisplayUtils.width;
            pileFrameParams.height = DisplayUtils.height;
            pileFrameParams.leftMargin = DisplayUtils.scale(pileLeft);
            pileFrameParams.topMargin = DisplayUtils.scale(220);
            DisplayUtils.computeSize(90, 110);
            FrameLayout.LayoutParams pileCardParams = (FrameLayout.LayoutParams) buildPileCards[pileIndex].getLayoutParams();
            pileCardParams.width = DisplayUtils.width;
            pileCardParams.height = DisplayUtils.height;
            // Only the top margin of a build pile card is set and stored. Its left margin keeps
            // whatever value it already had.
            buildPileCardTopMargins[pileIndex] = pileCardParams.topMargin = DisplayUtils.scale(5);
            pileLeft += 120;
        }
        DisplayUtils.computeSize(100, 120);
        FrameLayout.LayoutParams drawPileParams = (FrameLayout.LayoutParams) drawPileFrame.getLayoutParams();
        drawPileParams.width = DisplayUtils.width;
        drawPileParams.height = DisplayUtils.height;
        drawPileParams.topMargin = DisplayUtils.scale(220);
        // The draw pile is placed with a right margin instead of a left one, unlike the other
        // frames.
        drawPileParams.rightMargin = DisplayUtils.scale(10);
        DisplayUtils.computeSize(90, 110);
        FrameLayout.LayoutParams deckBackParams = (FrameLayout.LayoutParams) deckBackImage.getLayoutParams();
        deckBackParams.width = DisplayUtils.width;
        deckBackParams.height = DisplayUtils.height;
        deckBackParams.topMargin = DisplayUtils.scale(5);
        // The deck back sits 3 units left of the face card above it, which has a left margin of 5.
        deckBackParams.leftMargin = DisplayUtils.scale(2);
        DisplayUtils.computeSize(90, 110);
        FrameLayout.LayoutParams deckCardParams = (FrameLayout.LayoutParams) deckCardImage.getLayoutParams();
        deckCardParams.width = DisplayUtils.width;
        deckCardParams.height = DisplayUtils.height;
        deckCardParams.topMargin = DisplayUtils.scale(5);
        deckCardParams.leftMargin = DisplayUtils.scale(5);
        DisplayUtils.computeSize(60, 60);
        FrameLayout.LayoutParams deckCountParams = (FrameLayout.LayoutParams) deckCountText.getLayoutParams();
        deckCountParams.width = DisplayUtils.width;
        deckCountParams.height = DisplayUtils.height;
        // Centred horizontally, 35 units down on the 110-tall card.
        deckCountParams.gravity = 1;
        deckCountParams.topMargin = DisplayUtils.scale(35);
        // The inclusive bound 5 walks all six entries of topBadges and bottomBadges.
        for (int badgeIndex = 0; badgeIndex <= 5; badgeIndex++) {
            DisplayUtils.computeSize(50, 50);
            FrameLayout.LayoutParams topBadgeParams = (FrameLayout.LayoutParams) topBadges[badgeIndex].getLayoutParams();
            topBadgeParams.width = DisplayUtils.width;
            topBadgeParams.height = DisplayUtils.height;
            topBadgeParams.topMargin = DisplayUtils.scale(115);
            topBadgeParams.leftMargin = DisplayUtils.scale(70);
            DisplayUtils.computeSize(50, 50);
            FrameLayout.LayoutParams bottomBadgeParams = (FrameLayout.LayoutParams) bottomBadges[badgeIndex].getLayoutParams();
            bottomBadgeParams.width = DisplayUtils.width;
            bottomBadgeParams.height = DisplayUtils.height;
            // Bottom badges are placed by bottom margin and top badges by top margin, so they
            // mirror each other vertically.
            bottomBadgeParams.bottomMargin = DisplayUtils.scale(50);
            bottomBadgeParams.leftMargin = DisplayUtils.scale(70);
        }
        DisplayUtils.computeSize(60, 60);
        FrameLayout.LayoutParams turnIndicatorParams = (FrameLayout.LayoutParams) turnIndicatorImage.getLayoutParams();
        turnIndicatorParams.width = DisplayUtils.width;
        turnIndicatorParams.height = DisplayUtils.height;
        turnIndicatorParams.topMargin = DisplayUtils.scale(20);
        turnIndicatorParams.leftMargin = DisplayUtils.scale(400);
        // Every status icon gets the same size and top margin and no left margin, so any
        // horizontal spread must come from their parent layout.
        for (int iconIndex = 0; iconIndex < 10; iconIndex++) {
            DisplayUtils.computeSize(50, 50);
            FrameLayout.LayoutParams statusIconParams = (FrameLayout.LayoutParams) statusIcons[iconIndex].getLayoutParams();
            statusIconParams.width = DisplayUtils.width;
            statusIconParams.height = DisplayUtils.height;
            statusIconParams.topMargin = DisplayUtils.scale(30);
        }
    }
}
