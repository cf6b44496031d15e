/*
 * natlib: the app's JNI library. MainActivity.exec runs a program in a working folder,
 * with no standard input, and returns all that it wrote to standard output and standard error.
 */
#define _GNU_SOURCE
#include <jni.h>
#include <errno.h>
#include <fcntl.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>
#include <sys/wait.h>
#include <unistd.h>

static void throwIOException(JNIEnv *env, const char *what, const char *path, int error)
{
	char message[4096];

	snprintf(message, sizeof message, "%s %s: %s", what, path, strerror(error));
	(*env)->ThrowNew(env, (*env)->FindClass(env, "java/io/IOException"), message);
}

static jstring newString(JNIEnv *env, const char *text, size_t length)
{
	jbyteArray bytes = (*env)->NewByteArray(env, (jsize) length);
	jclass string = (*env)->FindClass(env, "java/lang/String");
	jmethodID init = (*env)->GetMethodID(env, string, "<init>", "([BLjava/lang/String;)V");

	(*env)->SetByteArrayRegion(env, bytes, 0, (jsize) length, (const jbyte *) text);
	return (*env)->NewObject(env, string, init, bytes, (*env)->NewStringUTF(env, "UTF-8"));
}

/* Runs argv in wd; the child reports a failed chdir (1) or exec (2) with its errno on the failure pipe. */
static jstring run(JNIEnv *env, const char *wd, char **argv)
{
	int output[2], failure[2], report[2] = { 0, 0 };
	char *text = NULL;
	size_t length = 0, capacity = 0;
	ssize_t n;
	jstring result = NULL;
	pid_t pid;

	if (pipe2(output, O_CLOEXEC) != 0 || pipe2(failure, O_CLOEXEC) != 0 || (pid = fork()) < 0)
	{
		throwIOException(env, "cannot run", argv[0], errno);
		return NULL;
	}
	if (pid == 0)
	{
		report[0] = 1;
		if (chdir(wd) == 0)
		{
			report[0] = 2;
			dup2(open("/dev/null", O_RDONLY | O_CLOEXEC), 0);
			dup2(output[1], 1);
			dup2(output[1], 2);
			execv(argv[0], argv);
		}
		report[1] = errno;
		n = write(failure[1], report, sizeof report);
		_exit(127);
	}
	close(output[1]);
	close(failure[1]);
	while ((n = read(failure[0], report, sizeof report)) < 0 && errno == EINTR)
		;
	close(failure[0]);
	for (;;)
	{
		if (length == capacity)
			text = realloc(text, capacity = capacity ? 2 * capacity : 4096);
		ssize_t got = read(output[0], text + length, capacity - length);
		if (got > 0)
			length += got;
		else if (got == 0 || errno != EINTR)
			break;
	}
	close(output[0]);
	while (waitpid(pid, NULL, 0) < 0 && errno == EINTR)
		;
	if (n == sizeof report)
		throwIOException(env, report[0] == 1 ? "cannot enter" : "cannot run", report[0] == 1 ? wd : argv[0], report[1]);
	else
		result = newString(env, text, length);
	free(text);
	return result;
}

JNIEXPORT jstring JNICALL Java_com_brivinex_unzipandro_MainActivity_exec(JNIEnv *env, jobject self,
		jstring prog, jstring wd, jstring cmd, jstring source, jstring target)
{
	jstring given[] = { prog, cmd, source, target };
	char *argv[5];
	int argc = 0;
	jstring result = NULL;
	const char *dir = (*env)->GetStringUTFChars(env, wd, NULL);

	for (int i = 0; i < 4; i++)
	{
		const char *arg = (*env)->GetStringUTFChars(env, given[i], NULL);

		// The program itself, then each argument that is not empty.
		if (i == 0 || *arg)
			argv[argc++] = strdup(arg);
		(*env)->ReleaseStringUTFChars(env, given[i], arg);
	}
	argv[argc] = NULL;

	if (mkdir(dir, 0777) != 0 && errno != EEXIST)
		throwIOException(env, "cannot make", dir, errno);
	else
		result = run(env, dir, argv);

	(*env)->ReleaseStringUTFChars(env, wd, dir);
	while (argc > 0)
		free(argv[--argc]);
	return result;
}
