/*
 * Gson and OkHttp helpers for uploads: JSON conversion, flattening JSON or objects into string
 * maps, and building multipart parts from parameters and files. The builder methods return only
 * the list of parts, not the assembled body, so callers wrap or pass them on themselves. A new
 * Gson instance is made on every call.
 */
package app.statusbar;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.google.gson.Gson;

import kotlin.jvm.internal.Ref;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 创建上传请求的帮助类
 */
public final class RequestHelper {
    public static final RequestHelper INSTANCE = new RequestHelper();

    private RequestHelper() {
    }

    public final <T> T fromJson(String jsonData, Class<T> type) {
        return new Gson().fromJson(jsonData, type);
    }

    public final String toJson(Object ts) {
        String string = new Gson().toJson(ts);
        return string;
    }

    /**
     * Wraps one file as a single form part named name, sending the whole path, not just the file
     * name, as its filename, with type multipart/form-data.
     */
    public final List<MultipartBody.Part> buildMultipartParts(String path, String name) {
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        multipartBuilder.setType(MultipartBody.FORM);
        File file = new File(path);
        multipartBuilder.addFormDataPart(name, path, RequestBody.create(MediaType.parse("multipart/form-data"), file));
        MultipartBody build = multipartBuilder.build();
        List<MultipartBody.Part> parts = build.parts();
        return parts;
    }

    /**
     * Map.forEach needs Android API 24; the annotation silences the lint check for it.
     */
    @SuppressLint("NewApi")
    public final List<MultipartBody.Part> buildImageParts(String json, String fileParam, String imgPath, String type) {
        File file = new File(imgPath);
        Ref.ObjectRef multipartBuilder = new Ref.ObjectRef<>();
        multipartBuilder.element = new MultipartBody.Builder();
        // Parameter fields go in first, then the single image part, so the returned list ends with
        // the file; a null or empty json adds no fields.
        if (json != null) {
            Map<?, ?> map = jsonToMap(json);
            if (map != null) {
                map.forEach(new MapFormPartAppender<>(multipartBuilder));
            }
        }
        ((MultipartBody.Builder) multipartBuilder.element).addFormDataPart(fileParam, file.getName(), RequestBody.create(MediaType.parse(type), file));
        MultipartBody requestBody = ((MultipartBody.Builder) multipartBuilder.element).build();
        List<MultipartBody.Part> parts = requestBody.parts();
        return parts;
    }

    @SuppressLint("NewApi")
    public final List<MultipartBody.Part> buildFileParts(String paramMap, String fileParam, ArrayList<String> filePaths, String type) {
        Ref.ObjectRef multipartBuilder = new Ref.ObjectRef<>();
        multipartBuilder.element = new MultipartBody.Builder();
        if (paramMap != null) {
            Map<?, ?> map = jsonToMap(paramMap);
            if (map != null) {
                map.forEach(new MapFormFieldAppender<>(multipartBuilder));
            }
        }
        // Every file shares the part name fileParam and the media type type; with no parameters
        // and no paths, build() throws because OkHttp requires at least one part.
        for (String path : filePaths) {
            File file = new File(path);
            RequestBody fileRequestBody = RequestBody.create(MediaType.parse(type), file);
            ((MultipartBody.Builder) multipartBuilder.element).addFormDataPart(fileParam, file.getName(), fileRequestBody);
        }
        MultipartBody requestBody = ((MultipartBody.Builder) multipartBuilder.element).build();
        List<MultipartBody.Part> parts = requestBody.parts();
        return parts;
    }

    /**
     * Reads only fields declared by the object's own class, not inherited ones, using toString for
     * values; a null value throws inside the try, is printed, and its field is left out.
     */
    public final Map<String, String> objectToMap(Object obj) {
        Map<String, String> map = new HashMap<>();
        for (Field field : obj.getClass().getDeclaredFields()) {
            try {
                boolean isAccessible = field.isAccessible();
                field.setAccessible(true);
                Object value = field.get(obj);
                String name = field.getName();
                map.put(name, value.toString());
                field.setAccessible(isAccessible);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    public final Map<?, ?> jsonToMap(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        // Gson reads untyped JSON numbers as Double, so {"page":1} yields 1.0, and a form field
        // built from it carries 1.0.
        Type type = new MapTypeToken().getType();
        Object fromJson = new Gson().fromJson(jsonStr, type);
        return (Map) fromJson;
    }

    /**
     * The object as a JSON request body.
     */
    public final RequestBody toRequestBody(Object obj) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), toJson(obj));
    }
}
