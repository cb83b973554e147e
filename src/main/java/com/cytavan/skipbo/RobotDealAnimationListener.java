package com.cytavan.skipbo;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import mimelin.SoundManager;

final class RobotDealAnimationListener implements Animation.AnimationListener {

	final int cardIndex;
	final Playing playingActivity;
	final int playerIndex;

	RobotDealAnimationListener(Playing playing, int cardIndex, int playerIndex) {
		this.playingActivity = playing;
		this.cardIndex = cardIndex;
		this.playerIndex = playerIndex;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// The slot in robotCardsToShow is marked "-" once its card lands.
		String label = playingActivity.robotCardsToShow.get(cardIndex);
		playingActivity.robotCardsToShow.set(cardIndex, "-");
		Context context = playingActivity.robotHandViews[cardIndex].getContext();
		context.getResources().getIdentifier(label, "drawable", context.getPackageName());
		// This round shows the card face down with blind_card.
		playingActivity.robotHandViews[cardIndex].setBackgroundResource(R.drawable.blind_card);
		playingActivity.robotHandViews[cardIndex].setVisibility(View.VISIBLE);
		// deckSizeText must hold an integer. It drops by one per card, e.g. 10 becomes 9; other text
		// makes parseInt throw.
		playingActivity.deckSizeText.setText(Integer.toString(Integer.parseInt(playingActivity.deckSizeText.getText().toString()) - 1));
		// While playerIndex exceeds cardIndex, the next slot is dealt after 100 ms. The last card
		// starts the second chain from slot 0 to 4, once per firstRobotDeal.
		if (playerIndex > cardIndex) {
			if (playingActivity.handler != null)
				playingActivity.handler.postDelayed(new DealNextRobotCardRunnable(this), 100);
		} else if (playingActivity.firstRobotDeal) {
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
		SoundManager.playDeal();
	}
}
