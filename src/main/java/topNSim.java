/*
 * Command-line entry that finds the target lines most similar to a single source line. One reader
 * thread fills the shared queue from the target file while several compute workers drain it into a
 * shared result list, and main prints that list only after joining every thread.
 */
import java.util.ArrayList;
import java.util.Queue;
import java.util.Vector;
import java.util.concurrent.ConcurrentLinkedQueue;

public class topNSim {
	private static Queue<CaseDoc> caseQueue;
    
    static {
        if (null == caseQueue) {
                caseQueue = new ConcurrentLinkedQueue<CaseDoc>();
        }
    }

    private static int iArgsNumber = 5; // thread_num wordVecDim topNum srcFile tgtFile
    public static void main (String[] args) throws InterruptedException{
    	
    	// Exactly five arguments are required; otherwise the usage line is printed and the process
    	// exits with status 0.
    	if (args.length!=iArgsNumber){
    		System.out.println("Usage java -jar topNSim.jar thread_num wordVecDim topNum srcFile tgtFile");
    		System.exit(0);
    	}
    	
    	int computeThreadNum = Integer.parseInt(args[0]);
    	int wordDim = Integer.parseInt(args[1]);
    	int topNumber = Integer.parseInt(args[2]);
    	String srcFile = args[3];
    	String tgtFile = args[4];
    	ArrayList<Thread> readThreads = new ArrayList<Thread>();
    	Vector<CaseDoc> resultDocVect = new Vector<CaseDoc>();
    	
    	Thread newReadThread = new Thread (new readFile(tgtFile,caseQueue));
    	newReadThread.start();
    	readThreads.add(newReadThread);
    	
    	ArrayList<Thread> computeThreads = new ArrayList<Thread>();
    	
    	String srcLine = readFile.ReadAlineFromFile(srcFile);
    	ArrayList<ArrayList<Double>> srcVect = Vect.getVector(srcLine, wordDim);
    	for (int i = 0;i<computeThreadNum;i++){
    		// Every worker shares the same queue, source vectors and result list; files_count 1
    		// means one end marker from the single target file stops the workers.
    		Thread newComputeThread = new Thread (new computeDistance(srcVect,wordDim,caseQueue,resultDocVect,topNumber,1));
    		newComputeThread.start();
    		computeThreads.add(newComputeThread);
    	}

    	for (Thread thread : readThreads) {
			thread.join();
		}
    	
    	for (Thread thread : computeThreads) {
			thread.join();
		}
    	
    	for (CaseDoc doc: resultDocVect){
    		System.out.println(doc._filename+"\t"+doc._loc+"\t"+doc._distance+"\t"+doc._resRowColDist);
    	}
    }
}
