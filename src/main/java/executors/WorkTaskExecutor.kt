package executors

interface WorkTaskExecutor
