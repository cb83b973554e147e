/*
 * Animation listener chained across the user's hand slots during a deal. Each card's animation end
 * shows the face waiting in userCardsToShow, lowers the deck counter, and asks
 * Playing.dealUserHandCard to animate the next slot, so slots from slot to lastSlot are dealt one
 * after another. The deal sound plays as each animation starts.
 */
package com.cytavan.skipbo;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import mimelin.SoundManager;

final class UserDealAnimationListener implements Animation.AnimationListener {

	private int slot;
	private Playing playingActivity;
	private int lastSlot;

	/**
	 * slot is the hand index this animation delivers; lastSlot is the last index of the chain,
	 * e.g. slot 0 with lastSlot 4 deals five cards in turn.
	 */
	UserDealAnimationListener(Playing playing, int slot, int lastSlot) {
		this.playingActivity = playing;
		this.slot = slot;
		this.lastSlot = lastSlot;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// This round shows the card face. An unknown label resolves to id 0, which clears the
		// background.
		String label = playingActivity.userCardsToShow.get(slot);
		// Writing "-" after reading leaves this slot's pending face consumed.
		playingActivity.userCardsToShow.set(slot, "-");
		Context context = playingActivity.userHandViews[slot].getContext();
		int resourceID = context.getResources().getIdentifier(label, "drawable", context.getPackageName());
		playingActivity.userHandViews[slot].setBackgroundResource(resourceID);
		playingActivity.userHandViews[slot].setVisibility(View.VISIBLE);
		// deckSizeText drops by one per card, e.g. 7 becomes 6. It must hold an integer.
		playingActivity.deckSizeText.setText(Integer.toString(Integer.parseInt(playingActivity.deckSizeText.getText().toString()) - 1));
		// The next slot is dealt with no delay. The final slot ends the second round once,
		// starting the pulse and re-enabling input.
		if (lastSlot > slot)
			Playing.dealUserHandCard(playingActivity, 5, slot + 1, lastSlot);
		else if (playingActivity.firstUserDeal) {
			// The flag is cleared before the calls, so a later chain that ends at its last slot
			// skips the pulse and enable steps.
			playingActivity.firstUserDeal = false;
			playingActivity.startUserPulse();
			playingActivity.enableInteraction();
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		SoundManager.playDeal();
	}
}
