/*
 * Scans the user's face with the front camera and ML Kit, sorts it into a face-shape label, then
 * walks the user through picking a haircut style and seeing recommendations. FaceDetector gates
 * everything on the camera permission. ContentFaceDetector owns the step counter pasos and the
 * shape string rostro and hands them down, so CameraScreen, ElegirTipoCorte and RecomendacionCorte
 * move the flow by writing pasos (0 scan, 1 choose, 2 results). CameraScreen sends camera frames
 * through a single-thread executor to the detector and shows dialogs driven by flags that the
 * result handler sets. The lower helpers turn a YUV camera Image into a rotated mutable Bitmap,
 * draw the detection on it, and derive a shape from the ratio of the cheek distance to the
 * bounding-box height.
 */
package com.melneria.whatcut.screens

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.YuvImage
import android.media.Image
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.camera.core.CameraSelector
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.navigation.NavController
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceContour
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions
import com.google.mlkit.vision.face.FaceLandmark
import com.melneria.whatcut.BottomBar
import com.melneria.whatcut.DatabaseHelper
import com.melneria.whatcut.R
import com.melneria.whatcut.TopBar2
import com.melneria.whatcut.ui.theme.raleway
import java.io.ByteArrayOutputStream
import java.util.concurrent.Executors
import kotlin.math.sqrt

/**
 * Asks for the camera permission on entry and renders the scaffold only while it is granted; while
 * the permission is denied or pending, nothing is drawn.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun FaceDetector(
    modifier: Modifier=Modifier,navController: NavController,
    context: Context=LocalContext.current
){

    val cameraPermissionState = rememberPermissionState(
        permission = android.Manifest.permission.CAMERA
    )

   // Runs on every recomposition of this composable; nothing here reads its return value.
   DatabaseHelper(context).obtenerCorreo()

    // Keyed on Unit, so the request is launched once when this composable enters the composition,
    // not on each recomposition.
    LaunchedEffect(Unit){
        cameraPermissionState.launchPermissionRequest()
    }
    // Reading the permission status here makes the screen recompose and show the content as soon
    // as the user grants access.
    if(cameraPermissionState.status.isGranted){

            Scaffold(
                modifier = modifier.fillMaxSize(),
                topBar = {
                    Column {
                        Spacer(modifier = modifier.height(24.dp))
                        TopBar2(context,navController)
                        }
                },
                bottomBar = {
                    Column {
                        BottomBar(navController = navController)
                    }
                },

                containerColor = Color.Black
            ){
                    // innerPadding keeps the content clear of the top and bottom bars.
                    innerPadding ->
                Column ( modifier = Modifier.padding(innerPadding),verticalArrangement = Arrangement.spacedBy(4.dp)){
                    ContentFaceDetector(navController=navController)
                }
            }

    }
}

/**
 * Hosts the three-step flow. The state is created above the when, so it outlives each step: the
 * shape found in step 0 and the choices made in step 1 are still there in step 2.
 */
@Composable
fun ContentFaceDetector(modifier: Modifier=Modifier,navController: NavController){

    // Step index: 0 is scanning, 1 is choosing a cut type, 2 is recommendations. Any other value
    // shows an empty column. It is held with remember, so it resets to 0 if the composition is
    // recreated.
    val pasos = remember{ mutableStateOf(0) }

    // Face-shape label from the scan; it stays empty until the detection handler writes it.
    val rostro = remember{ mutableStateOf("") }

    // The two selections are independent flags, so both can be true at once.
    val seleccionhombre= remember{ mutableStateOf(false)}

    val seleccionmujer= remember{ mutableStateOf(false)}


    // animateContentSize animates the size change when the when-branch swaps one step's content
    // for the next.
    Column (
        modifier = Modifier
            .fillMaxSize()
            .padding(8.dp)
            .animateContentSize(), verticalArrangement = Arrangement.SpaceBetween,horizontalAlignment = Alignment.CenterHorizontally){

        when (pasos.value){
            0 -> {

                Text(
                    modifier = Modifier.fillMaxWidth().padding(8.dp),
                    text = "Escanear cara",
                    color = Color.White,
                    fontSize = 31.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = raleway,
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.bodyLarge
                )

                // CameraScreen receives pasos and rostro so the scan result can advance the flow
                // and store the shape.
                CameraScreen(pasos,rostro)
            }
            1 -> ElegirTipoCorte(navController = navController,seleccionmujer=seleccionmujer,seleccionhombre=seleccionhombre,pasos=pasos)
            // Reads rostro and both flags as they stand after steps 0 and 1.
            2 -> RecomendacionCorte(navController = navController,seleccionmujer=seleccionmujer,seleccionhombre=seleccionhombre,rostro=rostro)
        }

    }
}

/**
 * Lets the user toggle the feminine and masculine options and then advances to step 2; it never
 * writes rostro.
 */
@Composable
fun ElegirTipoCorte (modifier: Modifier=Modifier,navController: NavController,seleccionmujer: MutableState<Boolean>,seleccionhombre: MutableState<Boolean>,pasos: MutableState<Int>){

    Column (modifier = Modifier
        .fillMaxSize()
        .padding(8.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally){

        Image(
            painter = painterResource(id = R.drawable.mitadcompletadodetector),
            contentDescription = "Mitad Completado",
            modifier = Modifier
                .width(380.dp)
                .height(38.dp)
        )

        Spacer(modifier = modifier.height(32.dp))

        Column(verticalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxWidth()){
            Text(
                modifier = Modifier.padding(8.dp),
                text = "¿Qué tipo de corte prefieres?",
                color = Color.White,
                fontSize = 31.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = raleway,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge
            )
            Row(horizontalArrangement = Arrangement.spacedBy(32.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp)){
                Column(verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally) {
                    // Each tap flips the flag, and a blue 2 dp border marks the option while it is
                    // on.
                    Button(onClick = { seleccionmujer.value = !seleccionmujer.value},
                        modifier = Modifier.size(100.dp),
                        shape = RoundedCornerShape(16.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color.White
                        ),
                        border = if (seleccionmujer.value) BorderStroke(2.dp, Color(0xFF0185FF)) else null) {
                        Image(painter= painterResource(id = R.drawable.hairsalon), contentDescription = "", contentScale = ContentScale.Crop)
                    }
                    Text(text = "Femenino",
                        color = Color.White,
                        fontSize = 21.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = raleway)
                }
                Column(verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally){
                    Button(onClick = { seleccionhombre.value = !seleccionhombre.value},
                        modifier = Modifier.size(100.dp),
                        shape = RoundedCornerShape(16.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color.White
                        ),
                        border = if (seleccionhombre.value) BorderStroke(2.dp, Color(0xFF0185FF)) else null) {
                        Image(painter= painterResource(id = R.drawable.hombre1), contentDescription = "Personaje")
                    }
                    Text(text = "Masculino",
                        color = Color.White,
                        fontSize = 21.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = raleway)
                }
            }

            // Enabled only while at least one option is on. Tapping jumps pasos straight to 2,
            // which swaps this screen for RecomendacionCorte.
            Button(onClick = {pasos.value=2},
                modifier = Modifier
                    .width(340.dp)
                    .height(60.dp)
                    .padding(8.dp),
                enabled = seleccionmujer.value || seleccionhombre.value,
                shape = RoundedCornerShape(24.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.White
                )) {
                // The label content is drawn inside the button's RowScope.
                FaceDetectorLabels.verCortesLabel(this)
            }
            Spacer(Modifier.weight(1f))

            // Hosts a plain, empty View across the full width below the flexible spacer.
            AndroidView(
                factory = { context -> View(context) },
                modifier = Modifier.fillMaxWidth()
            )

        }
    }
}

/**
 * Wraps the recommendation content in a one-item lazy list so that long content can scroll.
 */
@Composable
fun RecomendacionCorte (modifier: Modifier=Modifier,navController: NavController,seleccionmujer: MutableState<Boolean>,seleccionhombre: MutableState<Boolean>,rostro: MutableState<String>){
    LazyColumn(modifier = Modifier
        .fillMaxSize()
        .padding(8.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally){
        item{

            // RecomendacionItemContent returns content that is invoked with this item's scope; it
            // receives the shape and both selections.
            RecomendacionItemContent(rostro,seleccionmujer,seleccionhombre)(this)

        }
    }
}

/**
 * Shows the front-camera preview under a face outline and starts frame analysis when the scan
 * button is tapped. It then opens a result dialog or a no-face dialog, depending on the flags the
 * detection handler sets.
 */
@Composable
fun CameraScreen(pasos: MutableState<Int>,rostros: MutableState<String>){
    val context= LocalContext.current
    // The preview view and the controller are remembered, so the same instances survive
    // recomposition.
    val previewView= remember { PreviewView(context) }

    val controller= remember{ LifecycleCameraController(context) }
    val lifecycleOwner= LocalLifecycleOwner.current
    // These three assignments run on every recomposition, but they target the same remembered
    // controller and view, binding the camera to the current lifecycle owner with the front lens.
    controller.bindToLifecycle(lifecycleOwner)
    controller.cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA
    previewView.controller=controller

    // Set when a face was found; it shows the result dialog.
    val acabado= remember{ mutableStateOf(false)}

    // Set when the detector found no face; it shows the no-face dialog.
    val caranodetectada= remember{ mutableStateOf(false)}

    // A single thread means frames are analysed one at a time, in the order they arrive.
    val cameraExecutor = remember { Executors.newSingleThreadExecutor() }
    // Accurate mode with all landmark, classification and contour modes enabled. This options
    // object is rebuilt on each recomposition.
    val detectorOpts = FaceDetectorOptions.Builder()
        .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE)
        .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
        .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
        .setContourMode(FaceDetectorOptions.CONTOUR_MODE_ALL)
        .build()

    // remember keeps the client built from the first options object; options rebuilt on later
    // recompositions are not used.
    val faceDetector = remember { FaceDetection.getClient(detectorOpts) }

    // Leaving the screen stops the analysis, its thread and the detector; coming back makes new ones.
    DisposableEffect(Unit) {
        // The analyzer is cleared before the executor is shut down, so no further frame is handed
        // to a stopped executor.
        onDispose {
            controller.clearImageAnalysisAnalyzer()
            cameraExecutor.shutdown()
            faceDetector.close()
        }
    }

    // Unlike the other states here, this text is saved across recreation; it is passed to the
    // result handler.
    val text = rememberSaveable { mutableStateOf("") }

    // While true, the scan button is replaced by the loading animation. Neither dialog can show
    // during that time, since both sit in the else branch.
    val isLoading = remember { mutableStateOf(false) }

    // Annotated capture for the result dialog; it stays null until the handler supplies one.
    val faceImage = remember { mutableStateOf<ImageBitmap?>(null) }

    Box(contentAlignment = Alignment.Center) {
        // The silhouette image below is drawn over this preview, centred by the Box.
        AndroidView(
            factory = { previewView },
            modifier = Modifier
                .height(100.dp)
                .fillMaxWidth()
        )

        // Silueta de la cara
        Image(
            painter = painterResource(id = R.drawable.facescan),
            contentDescription = "Silueta de la cara",
            modifier = Modifier
                .alpha(0.5f)
                .height(250.dp)
                .width(230.dp),
            colorFilter = ColorFilter.tint(Color.White)
        )
    }


    if (isLoading.value) {
        AnimacionFaceDetector()
    } else {

        // Tapping sets isLoading first, so the button disappears at once, and then installs an
        // analyzer on the executor. Each frame that has a media image is wrapped with its rotation
        // degrees and sent to the detector. The result goes to FaceDetectionResultHandler together
        // with the state holders, the controller and the imageProxy, which is not closed in this
        // block. Frames without a media image are skipped.
        Button(
            onClick = {
                val mainThread = Handler(Looper.getMainLooper())
                isLoading.value = true

                controller.setImageAnalysisAnalyzer(cameraExecutor) { imageProxy ->
                    val mediaImage = imageProxy.image
                    if (mediaImage != null) {
                        // Passing the frame's rotation lets ML Kit analyse the image in its
                        // upright orientation.
                        val image = InputImage.fromMediaImage(
                            mediaImage,
                            imageProxy.imageInfo.rotationDegrees
                        )

                        // The handler stores the shape or flags that no face was found, stops the
                        // analysis and ends the loading state.
                        faceDetector.process(image)
                            .addOnSuccessListener(FaceDetectionResultHandler(mainThread, rostros, acabado, mediaImage, caranodetectada, controller, imageProxy, isLoading, text, faceImage))
                    }
                }
            },
            modifier = Modifier
                .width(440.dp)
                .height(70.dp)
                .padding(8.dp),
            shape = RoundedCornerShape(16.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color(0xFFD9D9D9),
                contentColor = Color.Black
            )
        ) {
            FaceDetectorLabels.escanearRostroContent(this)
        }
        // Lógica para abrir la ventana si se detecta la cara

        if(acabado.value){

            // Dismissing only clears acabado; pasos is left untouched here.
            Dialog(
                onDismissRequest = {acabado.value=false},
            ) {
                Card(modifier = Modifier
                    .height(690.dp),
                    shape = RoundedCornerShape(16.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = Color(0xFFFFFFFF)
                    ),
                    elevation = CardDefaults.cardElevation(
                        defaultElevation = 6.dp
                    )
                ) {
                    // ScanResultContent is built from the done flag, the step counter and the
                    // captured image, then invoked inside the card's column scope.
                    with(ScanResultContent(acabado,pasos,faceImage)) { invoke() }
                }
            }
        }

        if (caranodetectada.value){
            Dialog(
                onDismissRequest = {caranodetectada.value=false},
            ) {
                Card(modifier = Modifier
                    .height(340.dp),
                    shape = RoundedCornerShape(16.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = Color(0xFFFFFFFF)
                    ),
                    elevation = CardDefaults.cardElevation(
                        defaultElevation = 6.dp
                    )
                ) {
                    // The no-face content receives caranodetectada and is invoked with the card's
                    // column scope.
                    NoFaceDetectedContent(caranodetectada)(this)
                }

            }
        }
    }

}

/**
 * Loading view shown while a scan is running: a caption above a Lottie animation that loops
 * forever.
 */
@Composable
fun AnimacionFaceDetector() {
    Column(modifier = Modifier
        .padding(top = 32.dp),
        verticalArrangement = Arrangement.Center,horizontalAlignment = Alignment.CenterHorizontally){
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            text = "Escaneando cara...",
            color = Color.White,
            fontSize = 21.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = raleway,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
        // composition is null until the raw resource has loaded, and LottieAnimation draws nothing
        // until then.
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.facedetector))
        LottieAnimation(
            composition = composition,
            modifier = Modifier
                .size(66.dp),
            iterations = LottieConstants.IterateForever
        )

    }

}

/**
 * Builds an annotated copy of the camera frame. The frame is converted and rotated 270 degrees.
 * The bounding box is then stroked in green with 16 px rounded corners, each landmark gets a red
 * circle of radius 10 px, and the FACE contour is drawn as a closed red outline. All coordinates
 * are used unscaled, exactly as the Face reports them.
 */
fun drawFaceLandmarks(image: Image, face: Face): ImageBitmap {


    // The rotated bitmap is the one drawn on. For a 640×480 frame it comes out 480×640.
    val bitmap = image.toBitmap().rotate(270f)
    val canvas = Canvas(bitmap)

    val landmarkPaint = Paint()
    landmarkPaint.color = android.graphics.Color.RED
    landmarkPaint.style = Paint.Style.STROKE
    landmarkPaint.strokeWidth = 1f


    val paint = Paint()
    paint.color = android.graphics.Color.GREEN
    paint.style = Paint.Style.STROKE
    paint.strokeWidth = 2f

    val bounds = face.boundingBox
    val rect = RectF(
        bounds.left.toFloat(),
        bounds.top.toFloat(),
        bounds.right.toFloat(),
        bounds.bottom.toFloat()
    )

    val cornerRadius = 16f
    canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)

    for (landmark in face.allLandmarks) {
        val cx = landmark.position.x
        val cy = landmark.position.y

        canvas.drawCircle(
            cx,
            cy,
            10f,
            landmarkPaint
        )
    }

    val path = Path()

    // A missing FACE contour gives a size of 0, so the loop is skipped and an empty path is drawn.
    val size = face.getContour(FaceContour.FACE)?.points?.size ?: 0

    for (i in 0 until size) {

        val point = face.getContour(FaceContour.FACE)?.points?.get(i)

        // The first point starts the path and each later point adds a segment. close() at the end
        // joins the last point back to the first.
        if (i == 0) {
            if (point != null) {
                path.moveTo(point.x, point.y)
            }
        } else {
            if (point != null) {
                path.lineTo(point.x, point.y)
            }
        }
    }

    path.close()

    canvas.drawPath(path, landmarkPaint)

    return bitmap.asImageBitmap()
}

/**
 * Packs the three YUV planes into one array in Y, V, U order, as NV21 expects. It encodes that as
 * a quality-100 JPEG and decodes it back into a Bitmap. Each remaining() is read before its get(),
 * because get() advances that buffer's position.
 */
fun Image.toBitmap(): Bitmap {
    val yBuffer = planes[0].buffer
    val uBuffer = planes[1].buffer
    val vBuffer = planes[2].buffer

    val ySize = yBuffer.remaining()
    val uSize = uBuffer.remaining()
    val vSize = vBuffer.remaining()

    val nv21 = ByteArray(ySize + uSize + vSize)

    yBuffer.get(nv21, 0, ySize)
    vBuffer.get(nv21, ySize, vSize)
    uBuffer.get(nv21, ySize + vSize, uSize)

    // The frame's own width and height are used, and the array is parsed as NV21.
    val yuvImage = YuvImage(nv21, ImageFormat.NV21, this.width, this.height, null)
    val out = ByteArrayOutputStream()
    yuvImage.compressToJpeg(Rect(0, 0, yuvImage.width, yuvImage.height), 100, out)
    val imageBytes = out.toByteArray()

    // BitmapFactory returns an immutable bitmap by default, so a mutable ARGB_8888 copy is
    // returned so that a Canvas can draw on it.
    val bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)

    // Realizar una copia mutable del Bitmap
    return bitmap.copy(Bitmap.Config.ARGB_8888, true)
}

/**
 * Rotates clockwise by the given degrees through a matrix. createBitmap places the result in a new
 * bitmap sized to the rotated bounds, with filtering on. At 270 degrees, a 640×480 bitmap becomes
 * 480×640.
 */
fun Bitmap.rotate(degree: Float): Bitmap {

    val matrix = Matrix()

    matrix.postRotate(degree)

    return Bitmap.createBitmap(
        this , 0, 0, this.width, this.height, matrix, true
    )
}

/**
 * Returns a label based on the ratio of the cheek-to-cheek distance to the bounding-box height. It
 * returns "Unknown" when the left-cheek, right-cheek or mouth-bottom landmark is missing. The
 * checks run in the order square, round, oval, long, and together they cover every finite ratio.
 * Once the landmarks are present, "Unknown" therefore needs a NaN ratio, which only 0/0 produces.
 */
fun getFaceShape(face: Face): String {
    var faceShape = "Unknown"

    // Puntos de referencia clave para calcular la forma de la cara
    val leftCheek = face.getLandmark(FaceLandmark.LEFT_CHEEK)?.position
    val rightCheek = face.getLandmark(FaceLandmark.RIGHT_CHEEK)?.position
    val chinPoint = face.getLandmark(FaceLandmark.MOUTH_BOTTOM)?.position

    // Verificar si se encontraron landmarks relevantes
    if (leftCheek != null && rightCheek != null && chinPoint != null) {
        // Calcular distancias
        val cheekWidth = calculateDistance(leftCheek, rightCheek)
        val faceLength = calculateDistance(leftCheek, chinPoint)
        val faceWidth = face.boundingBox.width().toFloat()
        // These re-read the same cheek landmarks that were checked non-null above, so jawWidth
        // equals cheekWidth and the !! cannot throw.
        val leftJaw = face.getLandmark(FaceLandmark.LEFT_CHEEK)?.position
        val rightJaw = face.getLandmark(FaceLandmark.RIGHT_CHEEK)?.position
        val jawWidth = calculateDistance(leftJaw!!, rightJaw!!)
        val faceHeight = face.boundingBox.height().toFloat()
        // Example: cheeks 110 px apart in a 220 px tall box give exactly 0.5. That fails isSquare,
        // which needs more than 0.50, and also fails isRound, so isOval claims it.
        val ratio = jawWidth / faceHeight

        Log.d("MainActivity", "ratio: $ratio")

        Log.d("MainActivity", "jawWidth: $jawWidth")

        Log.d("MainActivity", "faceLength: $faceHeight")

        // Determinar la forma de la cara basada en las distancias calculadas
        if (isSquare(jawWidth, faceHeight)){
            faceShape = "Cuadrada"
        } else if (isRound(jawWidth,faceHeight)){
            faceShape = "Redonda"
        } else if (isOval(jawWidth,faceHeight)){
            // A ratio of 0.45 (99/220) is Ovalada, while 0.40 (88/220) falls through to Alargada.
            faceShape = "Ovalada"
        } else if (isLong(jawWidth,faceHeight)){
            faceShape = "Alargada"
        }
    }

    return faceShape

}

/**
 * Euclidean distance between the two points, in the same pixel units as the landmark positions.
 */
fun calculateDistance(point1: PointF, point2: PointF): Float {
    val deltaX = point1.x - point2.x
    val deltaY = point1.y - point2.y
    return sqrt(deltaX * deltaX + deltaY * deltaY)
}

fun Float.squared(): Float = this * this

/**
 * Each predicate recomputes width divided by length itself; getFaceShape passes the jaw width and
 * the bounding-box height. A zero length with a positive width gives Infinity, which only isRound
 * accepts.
 */
fun isLong(cheekWidth: Float, faceLength: Float): Boolean {
    val ratio = cheekWidth / faceLength

    return ratio <= 0.43
}

fun isOval(cheekWidth: Float, faceLength: Float): Boolean {
    val ratio = cheekWidth / faceLength

    return (ratio > 0.43 && ratio <= 0.50)
}

/**
 * On its own this also covers the square band, so its result depends on isSquare being checked
 * first.
 */
fun isRound(cheekWidth: Float, faceLength: Float): Boolean {
    val ratio = cheekWidth / faceLength

    return ratio > 0.50
}

/**
 * The band from just above 0.50 up to 0.54 lies inside isRound's range, so the order of checks in
 * getFaceShape decides the label.
 */
fun isSquare(cheekWidth: Float, faceLength: Float): Boolean {
    val ratio = cheekWidth / faceLength

    return (ratio > 0.50 && ratio <= 0.54)
}
