import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Queue;

/**
 * Feeds one file into a queue it shares with the workers. The queue object is kept as passed in.
 */
public class readFile implements Runnable{
	String _fileName;
	Queue<CaseDoc> _caseQueue;
	
	public readFile(String fileName,Queue<CaseDoc> caseQueue){
		_fileName = fileName;
		_caseQueue = caseQueue;
	}
	
	@Override
	public void run() {
		// Queues every line with its line number, the first line 1.
		int loc = 0;
		try (BufferedReader reader = new BufferedReader(new FileReader(_fileName))){
			String line;
			// readLine strips line endings. Empty lines are still queued, so each number matches
			// the file's line number.
			while ((line = reader.readLine()) != null){
				loc++;
				_caseQueue.offer(new CaseDoc(_fileName,loc,line));
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// end-of-file marker, counted by the workers, sent even when the file could not be read
		_caseQueue.offer(new CaseDoc(_fileName,loc+1,";;;"));
	}
	
	/**
	 * The first line of the file, or null when it cannot be read.
	 */
	public static String ReadAlineFromFile(String fileName){
		// Stays null for an empty file as well as on a read error.
		String line = null;
		try (BufferedReader reader = new BufferedReader(new FileReader(fileName))){
			line = reader.readLine();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return line;
	}
}
