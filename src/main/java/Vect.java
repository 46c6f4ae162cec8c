/*
 * Turns a line of space-separated numbers into fixed-width vectors and scores two vectors by
 * cosine similarity; the compute workers use both to compare each candidate line with the source
 * line.
 */
import java.util.ArrayList;

public class Vect {
	  public static ArrayList<ArrayList<Double>> getVector(String src,int dimLen){
		   ArrayList<Double> vList = new ArrayList<Double>();
		   // Splitting is on single spaces, so doubled spaces give empty tokens that make
		   // parseDouble throw NumberFormatException; a literal nan becomes 0.0.
		   String [] strArray = src.split(" ");
		   for (int iVect= 0;iVect<strArray.length;iVect++){
		    if (strArray[iVect].equals("nan")){
		     vList.add(0.0);
		    }else{
		     vList.add(Double.parseDouble(strArray[iVect]));
		    }
		   }
		   ArrayList<ArrayList<Double>> matrixDimList = new ArrayList<ArrayList<Double>>();
		   // Integer division drops a trailing partial row: 7 tokens with dimLen 3 give 2 rows,
		   // and the 7th value is discarded.
		   int rowDimLen = vList.size()/dimLen;
		   for (int i =0;i<rowDimLen;i++){
		    ArrayList<Double> oneDimList = new ArrayList<Double>();
		    for (int j=0;j<dimLen;j++){
		     oneDimList.add(vList.get(i*dimLen+j));
		    }
		    matrixDimList.add(oneDimList);
		   }
		    return matrixDimList;
	   }  
	   
	   public static double  computeCosine(ArrayList<Double> x,ArrayList<Double> y){
		   if (x.size()!=y.size()){
		    System.out.println("error input,x and y is not in the same space");
		    return 0;
		   }
		   Double xsum =0.0 ,ysum = 0.0;
		   double xsquare = 0.0, ysquare = 0.0, dotxy=0.0;
		   for (int i=0; i<x.size();i++){
		    xsum +=x.get(i);
		    xsquare +=x.get(i)*x.get(i);
		    ysum += y.get(i);
		    ysquare += y.get(i)*y.get(i);
		    dotxy += x.get(i)*y.get(i);
		   }
		   
		   double cos_angle =0.0;
		   // A near-zero squared norm returns 0 instead of dividing by zero; for example x=[1,0],
		   // y=[1,1] gives 1/(1*1.414), about 0.707.
		   if (Math.abs(xsquare) > (1e-6) && Math.abs(ysquare) > (1e-6) ){
		    cos_angle = dotxy / (Math.sqrt(xsquare)*Math.sqrt(ysquare)); 
		   }
		  
		   return cos_angle;   
	   }
	   
}
