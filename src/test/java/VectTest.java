/*
 * Pins how Vect.getVector parses text into word vectors and how Vect.computeCosine scores two of
 * them.
 */
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class VectTest {
	@Test
	public void getVectorReadsNanAsZeroAndDropsPartialWord() {
		// With dimension 2, nan is read as 0.0 and the leftover token 4 is dropped.
		assertEquals(List.of(List.of(1.0, 0.0), List.of(2.0, 3.0)), Vect.getVector("1 nan 2 3 4", 2));
	}

	@Test
	public void computeCosineGivesZeroForOtherLengthsAndNearZeroVectors() {
		ArrayList<Double> x = new ArrayList<Double>(Arrays.asList(1.0, 1.0));
		// Dot product 1 over norms √2 and 1 gives √0.5.
		assertEquals(Math.sqrt(0.5), Vect.computeCosine(x, new ArrayList<Double>(Arrays.asList(1.0, 0.0))), 1e-9);
		assertEquals(0.0, Vect.computeCosine(x, new ArrayList<Double>(Arrays.asList(1.0, 0.0, 0.0))), 0.0);
		assertEquals(0.0, Vect.computeCosine(x, new ArrayList<Double>(Arrays.asList(1e-4, 0.0))), 0.0);
	}
}
