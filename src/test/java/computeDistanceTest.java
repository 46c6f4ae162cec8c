/*
 * Drives one computeDistance worker directly, with SRC parsed into two-dimensional words, to check
 * its two sorts and how checkNewElement scores lines and files them into the shared result.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.junit.Test;

public class computeDistanceTest {
	static final String SRC = topNSimTest.SRC;
	Vector<CaseDoc> _result = new Vector<CaseDoc>();
	computeDistance _worker = new computeDistance(Vect.getVector(SRC, 2), 2,
			new ConcurrentLinkedQueue<CaseDoc>(), _result, 2, 1);

	/**
	 * Builds one ResMatrix per value, with row and column both set to its index.
	 */
	ArrayList<ResMatrix> scores(double... values) {
		ArrayList<ResMatrix> list = new ArrayList<ResMatrix>();
		for (int i = 0; i < values.length; i++)
			list.add(new ResMatrix(i, i, values[i]));
		return list;
	}

	/**
	 * Passes only when entries run from highest _corrDist to lowest, ties allowed.
	 */
	void assertBestFirst(ArrayList<ResMatrix> list) {
		assertEquals(7, list.size());
		for (int i = 1; i < list.size(); i++)
			assertTrue(list.get(i - 1)._corrDist >= list.get(i)._corrDist);
	}

	@Test
	public void sortsOrderBestFirst() {
		ArrayList<ResMatrix> list = scores(0.3, 0.9, -0.2, 0.9, 0.5, 0.1, 0.3);
		_worker.quickSort(list, 0, list.size() - 1);
		assertBestFirst(list);
		list = scores(0.3, 0.9, -0.2, 0.9, 0.5, 0.1, 0.3);
		_worker.bubbleSort(list);
		assertBestFirst(list);
	}

	@Test
	public void checkNewElementPairsOnceScoresShortLinesZeroAndKeepsTopN() {
		// Ten tokens make five words against SRC's six, so this line scores 0.
		CaseDoc shortDoc = new CaseDoc("t", 1, "1 0 0 1 1 1 1 0 0 1");
		// Each of its six words is (1,0); against SRC's words the cosines are 1, 0 and √0.5, each
		// twice, so the sum is 2+√2 and the score is (2+√2)/6.
		CaseDoc half = new CaseDoc("t", 2, "1 0 1 0 1 0 1 0 1 0 1 0");
		CaseDoc same = new CaseDoc("t", 3, SRC);
		_worker.checkNewElement(shortDoc);
		_worker.checkNewElement(half);
		_worker.checkNewElement(same);
		assertEquals(0.0, shortDoc._distance, 0.0);
		assertEquals((2 + Math.sqrt(2)) / 6, half._distance, 1e-9);
		HashSet<Integer> rows = new HashSet<Integer>(), cols = new HashSet<Integer>();
		for (ResMatrix pair : half._resRowColDist) {
			rows.add(pair._row);
			cols.add(pair._col);
		}
		assertEquals(6, rows.size());
		assertEquals(6, cols.size());
		// Three lines were scored but only two are kept, best first, so the zero-scored short line
		// is gone.
		assertEquals(List.of(same, half), _result);
	}
}
