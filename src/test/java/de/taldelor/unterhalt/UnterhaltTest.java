package de.taldelor.unterhalt;

import static de.taldelor.unterhalt.TestSupport.shown;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import de.taldelor.unterhalt.fragment.UnterhaltFragment;
import de.taldelor.unterhalt.fragment.UnterhaltResultFragment;

import java.text.NumberFormat;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnterhaltTest {

	private MainActivity activity;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static String euro(double amount) {
		return NumberFormat.getCurrencyInstance(Locale.GERMANY).format(amount);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Enters the income and ages on the calculator, opens the result and goes back again. */
	private View calculate(String income, int... ages) {
		View input = shown(activity, UnterhaltFragment.TAG);
		((EditText) input.findViewById(R.id.income)).setText(income);
		int[] sliders = {R.id.child1, R.id.child2, R.id.child3};
		for (int i = 0; i < 3; i++) {
			((SeekBar) input.findViewById(sliders[i])).setProgress(i < ages.length ? ages[i] : 0);
		}
		input.findViewById(R.id.buttonAnwalt).performClick();
		View result = shown(activity, UnterhaltResultFragment.TAG);
		activity.onBackPressed();
		return result;
	}

	@Test
	public void incomeAndThreeChildrenGiveAmountsSumDifferenceAndClaim() {
		View input = shown(activity, UnterhaltFragment.TAG);
		EditText income = (EditText) input.findViewById(R.id.income);
		income.setText("3000");
		assertEquals("3.000", income.getText().toString());
		((SeekBar) input.findViewById(R.id.child1)).setProgress(4);
		((SeekBar) input.findViewById(R.id.child2)).setProgress(8);
		((SeekBar) input.findViewById(R.id.child3)).setProgress(14);
		assertEquals("4 Jahre", text(input, R.id.child1Text));
		assertEquals("14 Jahre", text(input, R.id.child3Text));

		income.onEditorAction(EditorInfo.IME_ACTION_DONE);
		View result = shown(activity, UnterhaltResultFragment.TAG);
		assertEquals(euro(555), text(result, R.id.child1Text));
		assertEquals(euro(638), text(result, R.id.child2Text));
		// The third child is taken one income group higher.
		assertEquals(euro(779), text(result, R.id.child3Text));
		assertEquals(euro(1972), text(result, R.id.sumChildren));
		assertEquals(euro(1028), text(result, R.id.difference));
		assertEquals(euro(1550), text(result, R.id.anspruch));
	}

	@Test
	public void incomeGroupsAndAgeGroupsChangeAtTheirBounds() {
		assertEquals(euro(482), text(calculate("2100", 5), R.id.child1Text));
		assertEquals(euro(507), text(calculate("2101", 5), R.id.child1Text));
		assertEquals(euro(926), text(calculate("9700", 1), R.id.child1Text));
		assertEquals(euro(964), text(calculate("9701", 1), R.id.child1Text));
		View ages = calculate("2000", 6, 11, 12);
		assertEquals(euro(554), text(ages, R.id.child1Text));
		assertEquals(euro(554), text(ages, R.id.child2Text));
		// Third child, age 12: next income group's amount.
		assertEquals(euro(682), text(ages, R.id.child3Text));
	}

	@Test
	public void claimIsTheSumWhenTheDifferenceCoversTheSelfRetainedAmountElseTheIncomeAboveIt() {
		assertEquals(euro(733), text(calculate("5000", 4), R.id.anspruch));
		assertEquals(euro(50), text(calculate("1500", 4), R.id.anspruch));
		View none = calculate("1000", 4, 0, 0);
		assertEquals("0 €", text(none, R.id.anspruch));
		assertEquals("0 €", text(none, R.id.child2Text));
	}

	@Test
	public void emptyIncomeTakesTheTopIncomeGroup() {
		assertEquals(euro(964), text(calculate("", 3), R.id.child1Text));
	}
}
