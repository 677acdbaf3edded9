/**
 * Integer trigonometry where sinValue holds 91 whole-degree entries rising to 16384, which serves
 * as the fixed-point unit. sin and cos fold any angle onto that table, angle turns a delta ratio
 * into degrees through tanValue, and distance uses angle with sin or cos to turn one delta back
 * into a length. aSin and sqrt stand alone, and no method keeps state.
 */
public class Math3D {
  public static final short[] sinValue={0,286,572,857,1143,1428,1713,1997,2280,2563,2845,3126,3406,3686,3964,4240,4516,4790,5063,
                                  5334,5604,5872,6138,6402,6664,6924,7182,7438,7692,7943,8192,8438,8682,8923,9162,9397,9630,9860,
                                  10087,10311,10531,10749,10963,11174,11381,11585,11786,11982,12176,12365,12551,12733,
                                  12911,13085,13255,13421,13583,13741,13894,14044,14189,14330,14466,14598,14726,14849,
                                  14968,15082,15191,15296,15396,15491,15582,15668,15749,15826,15897,15964,16026,16083,16135,16182,16225,16262,16294,16322,16344,16362,16374,16382,16384};
  public static final short[] tanValue={0,18,36,54,72,90,108,126,144,162,181,199,218,236,255,274,294,313,333,353,373,393,414,435,456,
                                  477,499,522,544,568,591,615,640,665,691,717,744,772,800,829,859,890,922,955,989,1024};
  public static int aSin(int value){
    int i=0;
    // The scan starts at the decade whose entry is the first bound above value, then stops at the
    // smallest index with sinValue[index] >= value; for example, 8192 starts at 30 and returns 30
    // at once.
    if(value<2845) i=0;
    else if(value<5604) i=10;
    else if(value<8192) i=20;
    else if(value<10531) i=30;
    else if(value<12551) i=40;
    else if(value<14189) i=50;
    else if(value<15396) i=60;
    else if(value<16135) i=70;
    else i=80;

    while(value>sinValue[i]) i++;
    return i;
  }

  public static int sin(int degree){
    // Folds the degree into 0..360 (-30 becomes 330), then mirrors each quadrant onto the 0..90
    // table, so sin(210) returns -sinValue[30], which is -8192.
    if(degree<0) degree=degree%360+360;
    else if(degree>360) degree=degree%360;
    if(degree<91) return sinValue[degree];
    else if(degree<181) return sinValue[180-degree];
    else if(degree<271) return -sinValue[degree-180];
    else return -sinValue[360-degree];
  }

  public static int cos(int degree){
    return sin(90-degree);
  }


  public static int distance(int ox,int oy,int tx,int ty){
    int ang=angle(ox,oy,tx,ty);
    // The index is 0 for 315..44, 1 for 45..134 and 2 for 135..224, so near-horizontal lines
    // divide dx by cos and the others divide dy by sin, keeping the divisor large; <<14 cancels
    // the 16384 unit, so (0,0) to (10,0) gives 10.
    int quadrant=(ang+45)%360/90;
    int dist=0;
    if(quadrant==0||quadrant==2)
      dist=(tx-ox<<14)/cos(ang);
    else
      dist=(ty-oy<<14)/sin(ang);
    return Math.abs(dist);
  }

  public static int distance_angl(int ox,int oy,int tx,int ty,int ang){
    int quadrant=(ang+45)%360/90;
    if(quadrant==0||quadrant==2){
      return Math.abs((tx-ox<<14)/sin(90-ang));
    }
    else
      return Math.abs((ty-oy<<14)/sin(ang));
  }


  public static int angle(int ox,int oy,int tx,int ty){
    int dx=0;
    int dy=0;
    int result=0;
    int ratio=0;
    dx=Math.abs(tx-ox);
    dy=Math.abs(ty-oy);
    
    // The smaller delta over the larger, times 1024, lies in 0..1024; tanValue reaches 1024 at
    // index 45.
    if(dx==0||dy==0) ratio=0;
    else ratio=(dx>=dy)?(dy<<10)/dx:(dx<<10)/dy;

    switch(ratio){
      case 1024:
        result=45;
        break;
      case 0:
        result=ratio;
        break;
      default:{
        // Each bound equals tanValue at its start index (181 at 10, 353 at 19, 544 at 28, 772 at
        // 37), so the loop ends at the smallest angle whose entry reaches ratio.
        if(ratio<181)
          result=1;
        else if(ratio<353)
          result=10;
        else if(ratio<544)
          result=19;
        else if(ratio<772)
          result=28;
        else result=37;
        while(ratio>tanValue[result])
          result++;
        break;
      }

    }
       // Steep lines take the complement, then left and lower targets mirror: (0,0) to (-10,0)
       // gives 180, and (0,0) to (0,10) gives 90.
       result=(dx>=dy)?result:90-result;
       if(tx<ox) result=180-result;
       if(ty<oy) result=360-result;
    return result;
  }
  
  public static int sqrt(int number){
    int pre=0,result=0;
    int digit[]={0,0,0,0,0,0,0,0};
    int digit1[]=new int[8];
    digit1[0]=0;
    int i=5;
    // Splits the number into base-100 pairs with the lowest in digit[5], so digits 0..5 read most
    // significant first and digit[6] stays 0 for rounding.
    while(number>0){
      digit[i]=number-number/100*100;
      number=(number-digit[i])/100;
      i--;
    }
    int k=1,j=1;
    boolean flag=true;
    for(int pos=0;pos<7;pos++){
      flag=true;j=1;
      while(flag){
        // Long-hand root: each pass takes the largest digit whose trial divisor fits, appends it
        // and carries the remainder, and the last pass only rounds up; sqrt(144) reads 1 and 44
        // and returns 12.
        if(Integer.parseInt(String.valueOf(pre+digit1[k-1])+String.valueOf(j))*j>digit[pos]){
          flag=false;
          digit1[k]=j-1;
          if(pos>5){
            if(j-1>4)
            result++;
            
          }
          else{
          result=Integer.parseInt(String.valueOf(result)+ String.valueOf(j-1));
          digit[pos+1]+=100*(digit[pos]-digit1[k]*Integer.parseInt(String.valueOf(pre+digit1[k-1])+String.valueOf(digit1[k])));
          pre=Integer.parseInt(String.valueOf(pre+digit1[k-1])+String.valueOf(digit1[k]));
          k++;
        }
        }
        j++;
      }
    }
    return result;
  };
}
