/*
 * Holds one candidate line with its file name and position, its averaged similarity score and
 * chosen row-column matches, printed by toString.
 */
import java.util.ArrayList;

public class CaseDoc {
	String _filename;
	int _loc;	
	String _line;
	Double _distance = 0.0 ;
	ArrayList<ResMatrix> _resRowColDist;
	
	public CaseDoc(String fileName,int loc,String line){
		_resRowColDist = new ArrayList<ResMatrix>();
		_filename = fileName;
		_loc = loc;
		_line = line;
	}
	
	public String toString(){
		return _filename+" "+_loc+" "+_distance+" "+_resRowColDist.toString();
	}
}
