/*
 * Runs topNSim end to end on temporary source and target files and checks its tab-separated lines
 * of target path, line number and score, best first, plus the empty-line and usage cases.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class topNSimTest {
	/**
	 * Twelve tokens, read as six two-dimensional words: (1,0), (0,1) and (1,1), twice over.
	 */
	static final String SRC = "1 0 0 1 1 1 1 0 0 1 1 1";
	@Rule
	public TemporaryFolder _folder = new TemporaryFolder();

	// Runs the program in a child JVM, as computeDistance.ended_count is static; stderr joins stdout.
	List<String> run(String... args) throws Exception {
		List<String> cmd = new ArrayList<String>(List.of(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), "topNSim"));
		cmd.addAll(List.of(args));
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
		// Output is read to its end before waitFor, so a full pipe cannot stall the child.
		String out = new String(p.getInputStream().readAllBytes());
		p.waitFor();
		// Splitting an empty string would give one empty element, hence the explicit empty list.
		return out.isEmpty() ? List.of() : Arrays.asList(out.split("\n"));
	}

	String file(String name, String... lines) throws Exception {
		File f = _folder.newFile(name);
		Files.write(f.toPath(), Arrays.asList(lines));
		return f.getPath();
	}

	@Test
	public void ranksTopNumLinesBestFirst() throws Exception {
		String tgt = file("tgt.txt", "1 0 1 0 1 0 1 0 1 0 1 0", "0 1 0 1 0 1 0 1 0 1 1 1", SRC,
				"1 1 1 1 1 1 1 1 1 1 1 1", "1 0 0 1 1 1");
		// Arguments follow the usage order: two threads, word dimension 2, top 3.
		List<String> out = run("2", "2", "3", file("src.txt", SRC), tgt);
		assertEquals(3, out.size());
		int[] locs = {3, 4, 2};
		double last = 1.0;
		for (int i = 0; i < 3; i++) {
			String[] cols = out.get(i).split("\t");
			assertEquals(tgt, cols[0]);
			assertEquals(locs[i], Integer.parseInt(cols[1]));
			double score = Double.parseDouble(cols[2]);
			assertTrue(i == 0 ? score > 1 - 1e-9 : score < last);
			last = score;
		}
	}

	@Test
	public void emptyTargetLineIsPassedOver() throws Exception {
		String tgt = file("tgt.txt", SRC, "", "1 1 1 1 1 1 1 1 1 1 1 1");
		List<String> out = run("1", "2", "5", file("src.txt", SRC), tgt);
		assertEquals(2, out.size());
		assertTrue(out.get(0).startsWith(tgt + "\t1\t1.0\t"));
		// All-ones words give cosine √0.5 with (1,0) and (0,1) and 1 with (1,1), so (4√0.5+2)/6 ≈
		// 0.80474.
		assertTrue(out.get(1).startsWith(tgt + "\t3\t0.80473785412436"));
	}

	@Test
	public void wrongArgumentCountPrintsUsage() throws Exception {
		assertEquals(List.of("Usage java -jar topNSim.jar thread_num wordVecDim topNum srcFile tgtFile"), run("1", "2"));
	}
}
