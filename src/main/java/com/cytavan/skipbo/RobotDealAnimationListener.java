/*
 * Animation listener for dealing one robot hand card. When the card's animation ends, it shows the
 * card face down, lowers the deck count and then either schedules the next slot through
 * playing.handler or, after the last slot of the first deal, enables interaction and starts the
 * user's deal. Each listener carries slot and lastSlot, so the chain advances one slot per
 * finished animation.
 */
package com.cytavan.skipbo;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import mimelin.SoundManager;

final class RobotDealAnimationListener implements Animation.AnimationListener {

	/**
	 * Hand position this card lands in; it is also the index into robotCardsToShow.
	 */
	final int slot;
	final Playing playingActivity;
	/**
	 * Final slot of this chain; once slot reaches it, no further card is scheduled.
	 */
	final int lastSlot;

	RobotDealAnimationListener(Playing playing, int slot, int lastSlot) {
		this.playingActivity = playing;
		this.slot = slot;
		this.lastSlot = lastSlot;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// The slot in robotCardsToShow is marked "-" once its card lands.
		String label = playingActivity.robotCardsToShow.get(slot);
		playingActivity.robotCardsToShow.set(slot, "-");
		Context context = playingActivity.robotHandViews[slot].getContext();
		context.getResources().getIdentifier(label, "drawable", context.getPackageName());
		// This round shows the card face down with blind_card.
		playingActivity.robotHandViews[slot].setBackgroundResource(R.drawable.blind_card);
		playingActivity.robotHandViews[slot].setVisibility(View.VISIBLE);
		// deckSizeText must hold an integer. It drops by one per card, e.g. 10 becomes 9; other text
		// makes parseInt throw.
		playingActivity.deckSizeText.setText(Integer.toString(Integer.parseInt(playingActivity.deckSizeText.getText().toString()) - 1));
		// While lastSlot exceeds slot, the next slot is dealt after 100 ms. The last card
		// starts the second chain from slot 0 to 4, once per firstRobotDeal.
		if (lastSlot > slot) {
			// If handler is null, no next card is posted and the chain ends at this slot.
			if (playingActivity.handler != null)
				playingActivity.handler.postDelayed(new DealNextRobotCardRunnable(this), 100);
		} else if (playingActivity.firstRobotDeal) {
			// The flag is cleared before the user deal starts, so a later chain that ends does not
			// start it again.
			playingActivity.firstRobotDeal = false;
			playingActivity.enableInteraction();
			Playing.dealUserHandCard(playingActivity, 5, 0, 4);
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		// The deal sound plays as each card's animation begins, once per card.
		SoundManager.playDeal();
	}
}
