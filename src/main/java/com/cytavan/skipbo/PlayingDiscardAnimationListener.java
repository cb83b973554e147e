package com.cytavan.skipbo;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import mimelin.SoundManager;

final class PlayingDiscardAnimationListener implements Animation.AnimationListener {

	private int cardIndex;
	private Playing playingActivity;
	private int playerIndex;

	PlayingDiscardAnimationListener(Playing playing, int cardIndex, int playerIndex) {
		this.playingActivity = playing;
		this.cardIndex = cardIndex;
		this.playerIndex = playerIndex;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// This round shows the card face. An unknown label resolves to id 0, which clears the
		// background.
		String label = playingActivity.cardLabelsB.get(cardIndex);
		playingActivity.cardLabelsB.set(cardIndex, "-");
		Context context = playingActivity.handCardsOverlay[cardIndex].getContext();
		int resourceID = context.getResources().getIdentifier(label, "drawable", context.getPackageName());
		playingActivity.handCardsOverlay[cardIndex].setBackgroundResource(resourceID);
		playingActivity.handCardsOverlay[cardIndex].setVisibility(View.VISIBLE);
		// betText drops by one per card, e.g. 7 becomes 6. It must hold an integer.
		playingActivity.betText.setText(Integer.toString(Integer.parseInt(playingActivity.betText.getText().toString()) - 1));
		// The next slot is dealt with no delay. The final slot ends the second round once,
		// starting the pulse and re-enabling input.
		if (playerIndex > cardIndex)
			Playing.revealNextCard(playingActivity, 5, cardIndex + 1, playerIndex);
		else if (playingActivity.isSecondRound) {
			playingActivity.isSecondRound = false;
			playingActivity.startPulse();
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
