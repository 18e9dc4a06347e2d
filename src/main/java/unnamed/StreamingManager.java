/*
 * Lazily created single manager that forwards non-null frames to a FrameDispatcher. At
 * construction it picks a stream sink and hands it to a new StreamController.
 */
package unnamed;

public final class StreamingManager {
    public FrameDispatcher  frameDispatcher;
    static StreamingManager instance;
    public StreamSink               streamer;


   private StreamingManager(){
       this.frameDispatcher = new FrameDispatcher();
      int platform = PlatformDetector.getPlatformType();
      // Only platform types 0 and 2 get a streamer; on any other type it stays null and
      // StreamController receives null.
      if(platform==0||platform == 2){
          if(PlatformDetector.isAndroidNative()){
              this.streamer = new NativeStreamer();
          }else{
              this.streamer = new FallbackStreamer();
          }
      }else{
          streamer = null;
      }
      new StreamController(this.streamer);



   }

    public static synchronized StreamingManager getInstance() {
        if(instance==null){
            instance = new StreamingManager();
            return instance;
        }else{
            return instance;
        }
    }
   public  final void sendFrame(Frame frame){
      if(frame!=null){
          this.frameDispatcher.dispatch(frame);
      }else{
          // A null frame is logged and dropped.
          Logger2.log(5, "StreamingManager", "sendFrameToStreaming failed -- message is null");
      }

   }

}
